/*
 * Asks the host for images by posting an OpenAlbumEvent on EventBus; the chosen URIs come back
 * through onActivityResult. Each image is inserted at the cursor as an object replacement
 * character carrying an image span, on a line of its own. The next bitmap load starts only after
 * the previous image is inserted, so the images keep their order. The tool has no style or state,
 * so the remaining callbacks do nothing.
 */
package com.beldarex.library.toolitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import com.beldarex.library.R;
import com.beldarex.library.span.WMImageSpan;
import com.beldarex.library.util.OpenAlbumEvent;
import com.beldarex.library.wmview.WMEditText;
import com.beldarex.library.wmview.WMImageButton;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * 插入图片：按钮请宿主打开相册（OpenAlbumEvent），选回的图片逐张插到光标处，各占一行。
 */
public class WMToolImage extends WMToolItem {

    @Override
    public List<View> getView(Context context) {
        WMImageButton button = new WMImageButton(context);
        button.setContentDescription("图片");
        button.setImageResource(R.drawable.icon_text_picture);
        button.setOnClickListener(v -> EventBus.getDefault().post(new OpenAlbumEvent()));
        view = button;
        return Collections.singletonList(view);
    }

    /**
     * Inserts the images in order, each once loaded; the editor's image insert listener hears of
     * each one. Started by a post, so a listener set right after this call hears of all.
     */
    public void onActivityResult(List<Uri> uris) {
        WMEditText editText = getEditText();
        editText.post(() -> insert(editText, uris, 0));
    }

    private void insert(WMEditText editText, List<Uri> uris, int index) {
        // Ends the chain after the last URI; an empty list inserts nothing.
        if (index >= uris.size()) {
            return;
        }
        Uri uri = uris.get(index);
        editText.loadBitmap(uri, loaded -> {
            // A load that returns null inserts the error drawable instead, so the chain still goes
            // on to the next URI.
            Bitmap bitmap = loaded != null ? loaded
                    : BitmapFactory.decodeResource(editText.getResources(), R.drawable.ic_glide_error);
            Editable s = editText.getText();
            // A selection end of -1 means there is no cursor, and the image is appended at the end
            // of the text.
            int pos = editText.getSelectionEnd() < 0 ? s.length() : editText.getSelectionEnd();
            SpannableStringBuilder image = new SpannableStringBuilder();
            if (pos > 0 && s.charAt(pos - 1) != '\n') {
                image.append('\n');
            }
            // The object replacement character is the one character the image span draws over.
            image.append('\uFFFC');
            image.setSpan(new WMImageSpan(editText.getContext(), bitmap, uri), image.length() - 1, image.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The closing line break puts any text that follows on the next line.
            image.append('\n');
            s.insert(pos, image);
            // Moves the cursor past the closing line break, so the next image lands below this
            // one.
            editText.setSelection(pos + image.length());
            editText.notifyImageInserted();
            // The next load starts from inside this callback, which keeps the images in order.
            insert(editText, uris, index + 1);
        });
    }

    @Override
    public void applyStyle(int selectionStart, int selectionEnd) {
        // Images carry no style to pass on to typed text.
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
    }

    @Override
    public void onCheckStateUpdate() {
    }
}
