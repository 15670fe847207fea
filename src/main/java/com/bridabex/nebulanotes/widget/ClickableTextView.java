package com.bridabex.nebulanotes.widget;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * @Features 创建可间隔点击的文字
 */

public class ClickableTextView {

    /**
     * 为 TextView 设置部分可点击文字（文字内容自由）
     *
     * @param textView        目标 TextView
     * @param fullText        完整的文本内容（包含所有可点击和不可点击的部分）
     * @param clickableParts  需要设置为可点击的字符串部分（例如 "取消" 和 "确定"）
     * @param clickListeners  每个可点击字符串对应的点击监听器（与 clickableParts 一一对应）
     * @param clickableColors 可点击字符串的颜色
     */
    public static void setupClickableText(TextView textView, String fullText, String[] clickableParts, ClickListener[] clickListeners, int clickableColors) {
        // A missing argument, or a listener array whose length differs from clickableParts, leaves
        // the TextView untouched.
        if (textView == null || TextUtils.isEmpty(fullText) || clickableParts == null || clickableParts.length == 0 || clickListeners == null || clickListeners.length != clickableParts.length) {
            return;
        }

        //创建 SpannableString 对象，用于设置文本样式
        SpannableString spannableString = new SpannableString(fullText);

        //遍历每个需要设置为可点击的字符串部分
        for (int i = 0; i < clickableParts.length; i++) {
            String clickablePart = clickableParts[i];
            //@Attention 这里需要加个为 空的判断
            if (TextUtils.isEmpty(clickablePart)) {
                continue;
            }
            // Only the first occurrence of each part becomes clickable. For "OK or OK" with part
            // "OK", only characters 0 to 2 get the span. Parts that overlap each get their own
            // span over the shared range.
            int start = fullText.indexOf(clickablePart);
            if (start == -1) {
                Log.w("ClickableTextHelper", "目标字符串未找到: " + clickablePart);
                continue;
            }
            // The listener is read from the array at click time, not when the span is set up.
            // Replacing an array element afterwards changes what the click runs.
            int finalI = i;
            //使用自定义 ClickableSpan 设置部分文字的点击事件
            spannableString.setSpan(new ColoredClickableSpan(clickableColors) {
                @Override
                public void onClick(@NonNull View widget) {
                    ClickListener listener = clickListeners[finalI];
                    // A null listener keeps the part coloured, but its click does nothing.
                    if (listener != null) {
                        listener.onClick(widget);
                    }
                }
            }, start, start + clickablePart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //为 TextView 设置处理后的 SpannableString
        textView.setText(spannableString);

        //设置 TextView 可响应点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        //清除高亮背景，避免点击时的默认高亮效果覆盖自定义颜色
        textView.setHighlightColor(Color.TRANSPARENT);

        // setMovementMethod makes the view focusable, so focus is turned off after it. Keep these
        // calls after that step.
        textView.setFocusable(false); // 禁用 TextView 的焦点获取
        textView.setFocusableInTouchMode(false);  // 在触摸模式下，TextView 也不会获得焦点
    }

    /**
     * 为 TextView 设置部分可点击文字（文字内容自由）
     *
     * @param textView       目标 TextView
     * @param fullText       完整的文本内容（包含所有可点击和不可点击的部分）
     * @param clickableParts 需要设置为可点击的字符串部分（例如 "取消" 和 "确定"）
     * @param clickListeners 每个可点击字符串对应的点击监听器（与 clickableParts 一一对应）
     */
    public static void setupClickableText(TextView textView, String fullText, String[] clickableParts, ClickListener[] clickListeners) {
        // Uses Color.BLUE as the default colour for the clickable parts.
        setupClickableText(textView, fullText, clickableParts, clickListeners, Color.BLUE);
    }

    /**
     * 自定义 ClickableSpan 用于设置 TextSpan 的颜色和点击事件
     */
    public static class ColoredClickableSpan extends ClickableSpan {
        private final int color;  // 文字颜色

        public ColoredClickableSpan(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(color);  // 设置自定义颜色
            ds.setUnderlineText(false);  // 设置不显示下划线
            ds.clearShadowLayer();
        }

        @Override
        public void onClick(@NonNull View widget) {
            // 处理具体的点击逻辑已在 setupClickableText 中完成
        }
    }

    /**
     * 点击监听器接口
     */
    public interface ClickListener {
        void onClick(View view);
    }
}
