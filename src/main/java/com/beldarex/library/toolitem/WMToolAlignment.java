/*
 * A single button cycles the paragraph alignment from normal to centre to opposite and back, and
 * applies it to the paragraphs the selection touches by replacing their AlignmentSpans. A click
 * sets the alignment field and writes spans, onSelectionChanged reads it back from the paragraph
 * at the selection start, and onCheckStateUpdate shows it as the icon. Normal alignment is stored
 * as having no span. applyStyle carries the alignment into lines made by typing a line break
 * inside an aligned paragraph.
 */
package com.beldarex.library.toolitem;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.beldarex.library.R;
import com.beldarex.library.util.WMUtil;
import com.beldarex.library.wmview.WMEditText;
import com.beldarex.library.wmview.WMImageButton;

import java.util.Collections;
import java.util.List;

/**
 * 段落对齐：按钮在左对齐、居中、右对齐间切换，用到选区所在的段落；左对齐不加 span。
 */
public class WMToolAlignment extends WMToolItem {

    /**
     * The current alignment; ALIGN_NORMAL stands for a paragraph without an AlignmentSpan.
     */
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    @Override
    public List<View> getView(Context context) {
        WMImageButton button = new WMImageButton(context);
        button.setContentDescription("对齐");
        button.setImageResource(R.drawable.icon_text_align_left);
        button.setOnClickListener(v -> {
            // Cycles through the three values: NORMAL goes to CENTER, CENTER to OPPOSITE, and
            // OPPOSITE back to NORMAL.
            alignment = alignment == Layout.Alignment.ALIGN_NORMAL ? Layout.Alignment.ALIGN_CENTER
                    : alignment == Layout.Alignment.ALIGN_CENTER ? Layout.Alignment.ALIGN_OPPOSITE
                    : Layout.Alignment.ALIGN_NORMAL;
            align();
            // Runs after align so that the icon shows the value just written.
            onCheckStateUpdate();
        });
        view = button;
        return Collections.singletonList(view);
    }

    private void align() {
        WMEditText editText = getEditText();
        if (editText == null) {
            return;
        }
        Editable s = editText.getText();
        int[] range = WMUtil.selectedParagraphs(s, editText.getSelectionStart(), editText.getSelectionEnd());
        // Every alignment span overlapping the range is removed first, so a paragraph never holds
        // two. For normal alignment this removal is the whole change.
        for (AlignmentSpan span : s.getSpans(range[0], range[1], AlignmentSpan.class)) {
            s.removeSpan(span);
        }
        if (alignment != Layout.Alignment.ALIGN_NORMAL) {
            // Each paragraph gets its own span, matching how onSelectionChanged reads one
            // paragraph's span.
            for (int p = range[0]; p < range[1]; p = WMUtil.paragraphEnd(s, p)) {
                // SPAN_PARAGRAPH makes the platform reject a span that does not start and end on
                // paragraph boundaries, so the bounds come from paragraphEnd.
                s.setSpan(new AlignmentSpan.Standard(alignment), p, WMUtil.paragraphEnd(s, p), Spanned.SPAN_PARAGRAPH);
            }
        }
    }

    /**
     * A new line inside an aligned paragraph keeps the alignment, in a span of its own.
     */
    @Override
    public void applyStyle(int selectionStart, int selectionEnd) {
        // The new span copies only the alignment of the span being split.
        WMUtil.splitParagraphSpans(getEditText().getText(), selectionStart, selectionEnd, AlignmentSpan.class,
                span -> new AlignmentSpan.Standard(span.getAlignment()));
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        Editable s = getEditText().getText();
        // Math.min handles a selection made backwards; Math.max keeps the offset at 0 when the
        // selection is -1.
        int p = WMUtil.paragraphStart(s, Math.max(0, Math.min(selStart, selEnd)));
        AlignmentSpan span = WMUtil.paragraphSpan(s, p, AlignmentSpan.class);
        // A paragraph without a span reads as normal alignment.
        alignment = span == null ? Layout.Alignment.ALIGN_NORMAL : span.getAlignment();
        onCheckStateUpdate();
    }

    @Override
    public void onCheckStateUpdate() {
        ((WMImageButton) view).setImageResource(alignment == Layout.Alignment.ALIGN_CENTER ? R.drawable.icon_text_align_center
                : alignment == Layout.Alignment.ALIGN_OPPOSITE ? R.drawable.icon_text_align_right
                : R.drawable.icon_text_align_left);
    }
}
