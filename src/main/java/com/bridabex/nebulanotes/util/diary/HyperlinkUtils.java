/*
 * Puts links into a WMEditText and makes each one open in AwardFeedbackActivity instead of the
 * default handler. insertHyperlink builds the link from escaped HTML, swaps the parsed span for a
 * CustomURLSpan, replaces any selection and enables link clicks. processExistingLinks applies the
 * same span swap to text already in the editor. The other helpers show a warning dialog controlled
 * by a stored preference, open a link through an ACTION_VIEW intent, check a URL against a regex
 * and add an https prefix.
 */
package com.bridabex.nebulanotes.util.diary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.AwardFeedbackActivity;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.beldarex.library.wmview.WMEditText;

/**
 * 超链接工具类
 * 提供插入、处理超链接及打开链接的操作
 */
public class HyperlinkUtils {

    private static final String TAG = "HyperlinkUtils";

    /**
     * 自定义URLSpan类，使用自定义浏览器打开链接
     */
    public static class CustomURLSpan extends URLSpan {
        /**
         * Kept so that onClick can start the in-app web activity without needing a context from
         * the clicked view.
         */
        private final Context mContext;
        private final String mUrl;

        public CustomURLSpan(String url, Context context) {
            super(url);
            this.mUrl = url;
            this.mContext = context;
        }

        /**
         * Replaces URLSpan's default click, which would launch an ACTION_VIEW intent, with the
         * in-app web activity.
         */
        @Override
        public void onClick(View widget) {
            // 直接使用自定义浏览器打开链接，不显示警告对话框
            openExternalLinkByCustomBrowser(mContext, mUrl);
        }
    }

    /**
     * 插入超链接到编辑器
     * @param editor 编辑器控件
     * @param url 链接地址
     * @param text 链接文本
     */
    public static void insertHyperlink(WMEditText editor, String url, String text) {
        // A null or empty url leaves the editor unchanged, while a null text is allowed through.
        if (editor == null || url == null || url.isEmpty()) {
            return;
        }

        // 获取当前光标位置
        int cursorPosition = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        // Taking the min and max handles a selection made backwards, for example start 8 and end 3
        // becomes the range 3 to 8.
        int selectionEnd = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());

        // 创建超链接文本
        String linkText = text;
        // When text is selected, the selection becomes the link text and the text argument is
        // ignored.
        if (cursorPosition != selectionEnd) {
            // 如果有选中的文本，使用选中的文本作为链接文本
            linkText = editor.getText().subSequence(cursorPosition, selectionEnd).toString();
        }

        // 创建超链接
        Context context = editor.getContext();

        // 转义后再拼接，避免链接文本中的字符被当作HTML解析
        String linkHtml = String.format("<a href=\"%s\">%s</a>", TextUtils.htmlEncode(url),
                linkText == null ? null : TextUtils.htmlEncode(linkText));
        // fromHtml decodes the entities again. For example, text "a<b" is written as "a&lt;b" in
        // the HTML and still shows as "a<b".
        Spanned spannedLink = Html.fromHtml(linkHtml, Html.FROM_HTML_MODE_LEGACY);

        // 使用SpannableStringBuilder来保留超链接样式
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(spannedLink);

        // 获取所有URLSpan
        URLSpan[] spans = spannableBuilder.getSpans(0, spannableBuilder.length(), URLSpan.class);

        // 替换所有URLSpan为自定义URLSpan
        for (URLSpan span : spans) {
            // The span is rebuilt over the same range using the raw url argument, not the URL
            // parsed back out of the escaped HTML.
            int start = spannableBuilder.getSpanStart(span);
            int end = spannableBuilder.getSpanEnd(span);
            spannableBuilder.removeSpan(span);
            // With exclusive-exclusive bounds, text typed at either edge of the link stays outside
            // it.
            spannableBuilder.setSpan(
                new CustomURLSpan(url, context),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // 删除选中的文本，如果有的话
        if (cursorPosition != selectionEnd) {
            // The selection is deleted first so that the insert at its lower bound takes the place
            // of the selected text.
            editor.getText().delete(cursorPosition, selectionEnd);
        }

        // 在光标位置插入超链接
        editor.getText().insert(cursorPosition, spannableBuilder);

        // 设置超链接可点击
        editor.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 处理编辑器中的所有超链接，确保点击时使用自定义浏览器
     * @param editor 编辑器控件
     */
    public static void processExistingLinks(WMEditText editor) {
        if (editor == null) {
            return;
        }

        // An editor without text has no spans to convert.
        Editable editableText = editor.getText();
        if (editableText == null) {
            return;
        }

        Context context = editor.getContext();

        // 获取所有URLSpan
        URLSpan[] spans = editableText.getSpans(0, editableText.length(), URLSpan.class);

        // 替换所有URLSpan为自定义URLSpan
        for (URLSpan span : spans) {
            // getSpans returns an array taken before the loop, so removing and adding spans here
            // does not change what the loop visits. A CustomURLSpan is also a URLSpan, so calling
            // this again replaces it with an equivalent one, and every span ends up
            // exclusive-exclusive whatever flags it had before.
            int start = editableText.getSpanStart(span);
            int end = editableText.getSpanEnd(span);
            editableText.removeSpan(span);
            editableText.setSpan(
                new CustomURLSpan(span.getURL(), context),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
    }

    /**
     * 显示外部链接警告对话框
     * @param context 上下文
     * @param url 链接地址
     */
    private static void showExternalLinkWarningDialog(Context context, String url) {
        // Once the user has turned the warning off, the link opens at once without a dialog.
        if (!GlobalSettingSafety.getInstance(context).shouldShowExternalLinkWarning()) {
            openExternalLinkByCustomBrowser(context, url);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
            .setTitle("温馨提示")
            .setMessage("您将离开星云笔记APP，打开浏览器访问第三方链接")
            .setPositiveButton("继续访问", (dialog, which) -> {
                openExternalLinkByCustomBrowser(context, url);
            })
            .setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            });
        
        // The "don't show again" checkbox is inflated from a layout and used as the dialog's
        // custom view.
        View checkboxView = View.inflate(context, R.layout.dialog_link_checkbox, null);
        CheckBox checkBox = checkboxView.findViewById(R.id.checkbox_dont_show_again);
        builder.setView(checkboxView);
        AlertDialog dialog = builder.create();
        
        // The choice is saved on any dismissal, whether by continue, cancel or back, but only when
        // the box is checked.
        dialog.setOnDismissListener(dialogInterface -> {
            if (checkBox.isChecked()) {
                GlobalSettingSafety.getInstance(context).setShowExternalLinkWarning(false);
            }
        });
        
        dialog.show();
    }

    /**
     * 打开外部链接
     * @param context 上下文
     * @param url 链接地址
     */
    private static void openExternalLink(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            // 确保URL有协议前缀
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "https://" + url;
                intent.setData(Uri.parse(url));
            }

            context.startActivity(intent);
        } catch (Exception e) {
            CustomToast.show(context, "无法打开链接：" + url);
            Log.e(TAG, "打开外部链接失败: " + url, e);
        }
    }

    /**
     * 使用自定义浏览器打开外部链接
     * @param context 上下文
     * @param url 链接地址
     */
    private static void openExternalLinkByCustomBrowser(Context context, String url) {
        // The target activity receives the fixed extras "from" = "about_us" and a fixed title,
        // plus the url exactly as given.
        Intent intent = new Intent(context, AwardFeedbackActivity.class);
        intent.putExtra("from", "about_us");
        intent.putExtra("title", "网页内容");
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    
    /**
     * 验证URL格式是否有效
     * @param url 待验证的URL
     * @return 是否为有效的URL
     */
    public static boolean isValidUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        
        // 简单验证URL格式
        return url.matches("(?i)^(https?://)?([\\da-z\\.-]+)\\.([a-z\\.]{2,6})(:\\d+)?([/\\w \\.-]*)/?$");
    }
    
    /**
     * 格式化URL，确保有协议前缀
     * @param url 原始URL
     * @return 格式化后的URL
     */
    public static String formatUrl(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        
        // Null or empty input returns "", and a url without a scheme gets https added, following
        // the same prefix rule as openExternalLink.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return "https://" + url;
        }
        
        return url;
    }
}
