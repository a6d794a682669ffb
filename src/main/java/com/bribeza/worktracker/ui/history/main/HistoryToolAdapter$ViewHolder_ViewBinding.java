/*
 * Binds the name, time and note TextViews plus the note divider of a tool history card to the
 * holder's fields, and clears all four on unbind.
 */
package com.bribeza.worktracker.ui.history.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class HistoryToolAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryToolAdapter.ViewHolder target;

  public HistoryToolAdapter$ViewHolder_ViewBinding(HistoryToolAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mToolName = Utils.findRequiredViewAsType(source, R.id.tool_name_text_view, "field 'mToolName'", TextView.class);
    target.mToolTime = Utils.findRequiredViewAsType(source, R.id.tool_time_text_view, "field 'mToolTime'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.tool_note, "field 'mNote'", TextView.class);
    // The divider uses findRequiredView with no type check because it is held as a plain View.
    target.mSeparator = Utils.findRequiredView(source, R.id.note_divider, "field 'mSeparator'");
  }

  @Override
  public void unbind() {
    HistoryToolAdapter.ViewHolder target = this.target;
    // unbind works once; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolName = null;
    target.mToolTime = null;
    target.mNote = null;
    target.mSeparator = null;
  }
}
