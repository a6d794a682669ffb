/*
 * Wires a section header holder's title TextView to its layout view and clears it on unbind.
 * ButterKnife.bind finds this class by the holder's binary name plus "_ViewBinding".
 */
package com.bribeza.worktracker.ui.history.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class HistoryActivitySection$HeaderViewHolder_ViewBinding implements Unbinder {
  private HistoryActivitySection.HeaderViewHolder target;

  public HistoryActivitySection$HeaderViewHolder_ViewBinding(
      HistoryActivitySection.HeaderViewHolder target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.tool_header_text_view, "field 'mHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryActivitySection.HeaderViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
  }
}
