/*
 * Connects one tool card's views to the ViewHolder fields: two text views, the start button, the
 * NFC icon and the view switcher. unbind sets them to null again and can be called only once.
 */
package com.bribeza.worktracker.ui.startstop.tools;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class StartToolsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StartToolsAdapter.ViewHolder target;

  /**
   * The source is the card's item view, so each lookup is limited to that one card.
   */
  public StartToolsAdapter$ViewHolder_ViewBinding(StartToolsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the card layout lacks the id or holds a different view type, naming
    // the field in the message.
    target.mTxtCategoryName = Utils.findRequiredViewAsType(source, R.id.tool_category_name_text_view, "field 'mTxtCategoryName'", TextView.class);
    target.mTxtToolName = Utils.findRequiredViewAsType(source, R.id.tool_name_text_view, "field 'mTxtToolName'", TextView.class);
    target.mStartTool = Utils.findRequiredViewAsType(source, R.id.button_start_tool, "field 'mStartTool'", Button.class);
    target.mNFCInfo = Utils.findRequiredViewAsType(source, R.id.nfc_logo_info, "field 'mNFCInfo'", ImageView.class);
    target.mSwitchNFCorStart = Utils.findRequiredViewAsType(source, R.id.switch_nfc_start_button, "field 'mSwitchNFCorStart'", ViewSwitcher.class);
  }

  @Override
  public void unbind() {
    StartToolsAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCategoryName = null;
    target.mTxtToolName = null;
    target.mStartTool = null;
    target.mNFCInfo = null;
    target.mSwitchNFCorStart = null;
  }
}
