/*
 * Attaches a fixed set of formatting tools to a rich-text editor and watches its content for the
 * host screen. initToolContainer creates eleven tool items, adds them to the container and binds
 * the editor to it. The image and hyperlink items are kept in public fields, so images the user
 * selects can be handed back through onActivityResult. A text watcher passes the full text to a
 * WordSizeUpdateListener on every change and shows or hides a save icon.
 */
package com.bridabex.nebulanotes.util.ui;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.bridabex.nebulanotes.util.callback.WordSizeUpdateListener;
import com.beldarex.library.toolitem.WMToolAlignment;
import com.beldarex.library.toolitem.WMToolBold;
import com.beldarex.library.toolitem.WMToolHyperLink;
import com.beldarex.library.toolitem.WMToolImage;
import com.beldarex.library.toolitem.WMToolItalic;
import com.beldarex.library.toolitem.WMToolItem;
import com.beldarex.library.toolitem.WMToolListBullet;
import com.beldarex.library.toolitem.WMToolListClickToSwitch;
import com.beldarex.library.toolitem.WMToolListNumber;
import com.beldarex.library.toolitem.WMToolStrikethrough;
import com.beldarex.library.toolitem.WMToolTextSize;
import com.beldarex.library.toolitem.WMToolUnderline;
import com.beldarex.library.wmview.WMEditText;
import com.beldarex.library.wmview.WMToolContainer;

import java.util.List;

/**
 * 富文本编辑器工具辅助类
 */
public class RichEditorHelper {
    private final WMEditText mEditText;
    private final WMToolContainer mToolContainer;
    private WordSizeUpdateListener mListener;
    public WMToolItem toolImage;
    public WMToolItem toolHyperLink;
    /**
     * Records the last value passed to setToolContainerVisibility.
     */
    private boolean containerVisibility;

    public RichEditorHelper(WMEditText mEditText, WMToolContainer mToolContainer) {
        this.mEditText = mEditText;
        this.mToolContainer = mToolContainer;
    }

    public void setToolContainerVisibility(boolean containerVisibility) {
        // GONE removes the container from the layout instead of only hiding it.
        mToolContainer.setVisibility(containerVisibility ? View.VISIBLE : View.GONE);
        this.containerVisibility = containerVisibility;
    }

    public void initToolContainer() {
        addToolItems(mToolContainer);
        mEditText.setupWithToolContainer(mToolContainer);
    }

    private void addToolItems(WMToolContainer container) {
        toolImage = new WMToolImage();
        WMToolTextSize toolTextSize = new WMToolTextSize();
        WMToolBold toolBold = new WMToolBold();
        WMToolItalic toolItalic = new WMToolItalic();
        WMToolUnderline toolUnderLine = new WMToolUnderline();
        WMToolStrikethrough toolDeleteLine = new WMToolStrikethrough();
        WMToolListNumber toolOrderList = new WMToolListNumber();
        WMToolListBullet toolBulletList = new WMToolListBullet();
        WMToolAlignment toolAlignment = new WMToolAlignment();
        WMToolListClickToSwitch toolQuote = new WMToolListClickToSwitch();
        toolHyperLink = new WMToolHyperLink();
        // The container receives items in the order of these calls, not in the construction order
        // above.
        container.addToolItem(toolImage);
        container.addToolItem(toolTextSize);
        container.addToolItem(toolBold);
        container.addToolItem(toolUnderLine);
        container.addToolItem(toolDeleteLine);
        container.addToolItem(toolQuote);
        container.addToolItem(toolHyperLink);
        container.addToolItem(toolOrderList);
        container.addToolItem(toolItalic);
        container.addToolItem(toolBulletList);
        container.addToolItem(toolAlignment);
    }

    /**
     * toolImage stays null until initToolContainer has run, so that call must come first.
     */
    public void onActivityResult(List<Uri> mSelected) {
        ((WMToolImage) toolImage).onActivityResult(mSelected);
    }

    /**
     * Each call registers another watcher on the editor but replaces mListener, so every
     * registered watcher reports to the most recent listener.
     */
    public void addTextChangeListener(ImageView iv_save, WordSizeUpdateListener listener) {
        this.mListener = listener;
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Receives the whole current text, not just the changed range, on every edit.
                mListener.updateWord(s.toString());
                // Only a lone zero-width space hides the save icon; any other content, including
                // an empty string, shows it.
                if (editTextIsEmpty(s.toString())) {
                    iv_save.setVisibility(View.GONE);
                } else {
                    iv_save.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 只剩一个零宽空格时视为空
    private boolean editTextIsEmpty(String s) {
        // A null string returns false.
        return s != null && s.length() == 1 && s.equals(Character.toString((char) 8203));
    }
}
