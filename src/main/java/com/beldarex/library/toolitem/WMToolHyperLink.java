/*
 * Builds a single toolbar button that, when tapped, reads the attached editor's current selection
 * and passes its start and end to the hosting context. The tool applies no span itself, because
 * its style, check-state and selection hooks have empty bodies. The range reaches the context only
 * when the context implements HyperTextClickListener.
 */
package com.beldarex.library.toolitem;

import android.content.Context;
import android.view.View;

import com.beldarex.library.R;
import com.beldarex.library.span.HyperTextClickListener;
import com.beldarex.library.wmview.WMImageButton;

import java.util.ArrayList;
import java.util.List;

public class WMToolHyperLink extends WMToolItem {
  private static final String TAG="WMToolLink";
  @Override
  public void applyStyle(int selectionStart, int selectionEnd) {

  }

  @Override
  public void onCheckStateUpdate() {

  }

  @Override
  public void onSelectionChanged(int selStart, int selEnd) {

  }

  @Override
  public List<View> getView(Context context) {
    WMImageButton ibHyperText=new WMImageButton(context);
    ibHyperText.setImageResource(R.drawable.icon_hyper_text);
    ibHyperText.setContentDescription("超链接");
    // Kept in the inherited view field, which the returned list then wraps.
    this.view=ibHyperText;
    ibHyperText.setOnClickListener(v -> {
      // With no editor attached there is no selection to report, so the tap is ignored.
      if (getEditText()==null){
        return;
      }
      // Both ends are read when the button is tapped, so they reflect the selection at that
      // moment, not when the view was built.
      int selStart=getEditText().getSelectionStart();
      int selEnd=getEditText().getSelectionEnd();
      // If the context does not implement the listener, the tap does nothing.
      if (context instanceof HyperTextClickListener){
        ((HyperTextClickListener)context).onHyperTextClick(selStart,selEnd);
      }
    });
    // The list always holds exactly this one button.
    List<View> viewList=new ArrayList<>();
    viewList.add(this.view);
    return viewList;
  }
}
