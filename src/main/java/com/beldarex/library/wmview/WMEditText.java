/*
 * A rich-text EditText that asks every toolbar tool to style each range of inserted text, keeps
 * one placeholder character in otherwise empty content, and reads and writes its content as HTML
 * through WMHtml. setupWithToolContainer shares the container's tool list and gives each tool this
 * view, and selection changes are passed on so tools can follow the cursor. fromHtml sets text
 * with styling off, then loads each CustomImageSpan's picture with Glide and swaps in the result.
 * A touch down and up on the same image reports a click to the hosting context, and on the same
 * to-do check box it toggles the box.
 */
package com.beldarex.library.wmview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.beldarex.library.R;
import com.beldarex.library.span.CustomImageSpan;
import com.beldarex.library.span.ImageClickListener;
import com.beldarex.library.span.WMListClickToSwitchSpan;
import com.beldarex.library.toolitem.WMToolItem;
import com.beldarex.library.util.WMHtml;
import com.beldarex.library.util.WMUtil;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * 富文本编辑器：输入的文字带上工具栏选中的样式，内容以 HTML 读写。
 * 点击图片交给宿主（ImageClickListener），点击待办勾选框切换状态。
 */
public class WMEditText extends AppCompatEditText {

    public interface ImageInsertListener {
        void onImageInserted();
    }

    /**
     * Starts empty, so the watcher and selection loops do nothing until setupWithToolContainer.
     * After that call it is the container's own list object, so tools the container adds later are
     * seen here too.
     */
    private List<WMToolItem> tools = new ArrayList<>();
    /**
     * Gates styling of inserted text, forwarding of selection changes and toggling of to-do boxes.
     * fromHtml also clears it for a moment.
     */
    private boolean editable = true;
    private ImageInsertListener imageInsertListener;
    /**
     * The span under the finger at ACTION_DOWN. A click counts only when ACTION_UP lands on this
     * same span object.
     */
    private Object pressedSpan;
    /**
     * inputStart and inputEnd give the range inserted by the latest change. They are written in
     * onTextChanged and read in afterTextChanged.
     */
    private int inputStart;
    private int inputEnd;
    /**
     * True when the text before the current change was exactly the placeholder.
     */
    private boolean wasEmpty;

    public WMEditText(Context context) {
        this(context, null);
    }

    public WMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                wasEmpty = WMUtil.PLACEHOLDER.contentEquals(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputStart = start;
                // For a pure deletion count is 0, so end equals start and afterTextChanged applies
                // no style.
                inputEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tools may edit the text again (placeholders), which runs this watcher nested.
                int start = inputStart;
                int end = inputEnd;
                if (editable && end > start) {
                    for (WMToolItem tool : tools) {
                        tool.applyStyle(start, end);
                    }
                }
                // The empty editor holds one placeholder, which the first text typed replaces.
                int placeholder = TextUtils.indexOf(s, WMUtil.PLACEHOLDER.charAt(0));
                if (s.length() == 0) {
                    s.append(WMUtil.PLACEHOLDER);
                } else if (wasEmpty && s.length() > 1 && placeholder >= 0) {
                    wasEmpty = false;
                    s.delete(placeholder, placeholder + 1);
                }
            }
        });
    }

    /**
     * Until this runs, typed text gets no tool styles.
     */
    public void setupWithToolContainer(WMToolContainer toolContainer) {
        tools = toolContainer.getTools();
        for (WMToolItem tool : tools) {
            tool.setEditText(this);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // editable is still false while the TextView constructor calls this.
        if (editable) {
            for (WMToolItem tool : tools) {
                tool.onSelectionChanged(selStart, selEnd);
            }
        }
    }

    public void fromHtml(String html) {
        // With editable false, setText neither styles the parsed text with the toolbar's current
        // styles nor sends the selection change to the tools. The previous value is then restored.
        boolean current = editable;
        editable = false;
        setText(WMHtml.fromHtml(html, getContext()));
        editable = current;
        Editable text = getText();
        // Each CustomImageSpan from parsing holds a placeholder drawable. Its source is passed
        // through HostSetting.url, and showImage swaps in the loaded picture when the load
        // completes.
        for (CustomImageSpan span : text.getSpans(0, text.length(), CustomImageSpan.class)) {
            loadBitmap(HostSetting.url(span.getImageSrc()), bitmap -> showImage(span, bitmap));
        }
    }

    public String getHtml() {
        // Option 1 writes one paragraph per line, and the result is wrapped in html and body tags.
        return "<html><body>" + WMHtml.toHtml(getText(), 1) + "</body></html>";
    }

    /**
     * Besides blocking styling and to-do toggling, this turns off focus and the cursor. Image
     * clicks are still reported when it is false.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        setCursorVisible(editable);
    }

    public void setImageInsertListener(ImageInsertListener listener) {
        this.imageInsertListener = listener;
    }

    /**
     * Called by the image tool after each picked image is in the text.
     */
    public void notifyImageInserted() {
        if (imageInsertListener != null) {
            imageInsertListener.onImageInserted();
        }
    }

    /**
     * Loads an image (uri or url) no wider than the text area; onLoaded gets null when it fails.
     */
    public void loadBitmap(Object model, Consumer<Bitmap> onLoaded) {
        // The usable text width. Before layout it is 0 or less, so the screen width stands in. The
        // target asks Glide for at most that width and four times it in height, so 1000 px allows
        // up to 1000×4000.
        int maxWidth = getWidth() - getTotalPaddingLeft() - getTotalPaddingRight();
        if (maxWidth <= 0) {
            maxWidth = getResources().getDisplayMetrics().widthPixels;
        }
        Glide.with(this).asBitmap().load(model).downsample(DownsampleStrategy.AT_MOST)
                .into(new CustomTarget<Bitmap>(maxWidth, maxWidth * 4) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Giving the bitmap the screen density makes a BitmapDrawable's intrinsic
                        // size equal its pixel size, with no density scaling.
                        resource.setDensity(getResources().getDisplayMetrics().densityDpi);
                        onLoaded.accept(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // showImage turns the null into the error drawable.
                        onLoaded.accept(null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    // 占位图换成加载好的图片（失败时换成错误图）
    private void showImage(CustomImageSpan placeholder, Bitmap bitmap) {
        Editable text = getText();
        int start = text.getSpanStart(placeholder);
        // A negative start means the placeholder is no longer in the text, for example after the
        // user deleted it or new text was set, so there is nothing to replace.
        if (start < 0) {
            return;
        }
        int end = text.getSpanEnd(placeholder);
        Drawable drawable = bitmap != null ? new BitmapDrawable(getResources(), bitmap)
                : ContextCompat.getDrawable(getContext(), R.drawable.ic_glide_error);
        // An ImageSpan draws its drawable within its bounds, so they are set to the intrinsic
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        text.removeSpan(placeholder);
        // The source and image index are carried over, so getHtml and image clicks see the same
        // image as before.
        text.setSpan(new CustomImageSpan(drawable, placeholder.getImageSrc(), DynamicDrawableSpan.ALIGN_CENTER,
                placeholder.getImageIndex()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result of super is kept and returned, so normal cursor and selection handling still
        // happens.
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            Object span = spanAt(event);
            // The spans are compared by identity: the press and the release must hit the same
            // span.
            if (span != null && span == pressedSpan) {
                if (span instanceof ImageSpan) {
                    onImageClick((ImageSpan) span);
                } else if (editable) {
                    WMListClickToSwitchSpan box = (WMListClickToSwitchSpan) span;
                    box.setChecked(!box.isChecked());
                    invalidate();
                }
            }
            pressedSpan = null;
        }
        return handled;
    }

    /**
     * The image on the touched line, or the to-do span whose check box was touched.
     */
    private Object spanAt(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null) {
            return null;
        }
        Editable text = getText();
        // Converts view coordinates to layout coordinates by removing the padding and adding the
        // scroll.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // getLineForVertical clamps to the last line, so a touch below the text would otherwise
        // match that line.
        if (y > layout.getLineBottom(line)) {
            return null;
        }
        int lineStart = layout.getLineStart(line);
        WMListClickToSwitchSpan box = WMUtil.paragraphSpan(text, lineStart, WMListClickToSwitchSpan.class);
        // The check box counts only on the first line of its paragraph and left of the span's
        // leading margin.
        if (box != null && WMUtil.paragraphStart(text, lineStart) == lineStart && x < box.getLeadingMargin(true)) {
            return box;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        // Looks one character either side of the touched offset, limited to the text bounds, and
        // takes the first image that starts on the touched line. Offset 10 searches [9,11].
        for (ImageSpan span : text.getSpans(Math.max(0, offset - 1), Math.min(text.length(), offset + 1), ImageSpan.class)) {
            if (layout.getLineForOffset(text.getSpanStart(span)) == line) {
                return span;
            }
        }
        return null;
    }

    /**
     * Local images (content:// or file://) report their uri; others report their position among
     * the non-local images too, the order of the img tags in getHtml.
     */
    private void onImageClick(ImageSpan span) {
        // Clicks are reported only when the hosting context implements ImageClickListener;
        // otherwise they are ignored.
        if (!(getContext() instanceof ImageClickListener)) {
            return;
        }
        ImageClickListener listener = (ImageClickListener) getContext();
        String source = span.getSource();
        if (isLocal(source)) {
            listener.onLocalImageClick(source);
            return;
        }
        Editable text = getText();
        int start = text.getSpanStart(span);
        int index = 0;
        // Counts non-local images that start before this one. The < start test drops spans that
        // start at start, such as the clicked one. For remote, local, remote, clicking the third
        // reports index 1.
        for (ImageSpan other : text.getSpans(0, start, ImageSpan.class)) {
            if (text.getSpanStart(other) < start && !isLocal(other.getSource())) {
                index++;
            }
        }
        listener.onImageClick(index, source);
    }

    private static boolean isLocal(String source) {
        return source.startsWith("content://") || source.startsWith("file://");
    }
}
