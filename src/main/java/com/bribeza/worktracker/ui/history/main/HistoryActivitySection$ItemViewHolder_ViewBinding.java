/*
 * Connects each field of a history activity row holder to its view in the inflated row, looked up
 * by resource id, and drops those references on unbind. The holder's constructor triggers this
 * through ButterKnife.bind, so every id used here must exist in the row layout.
 */
package com.bribeza.worktracker.ui.history.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class HistoryActivitySection$ItemViewHolder_ViewBinding implements Unbinder {
  private HistoryActivitySection.ItemViewHolder target;

  public HistoryActivitySection$ItemViewHolder_ViewBinding(HistoryActivitySection.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name appears in that error.
    target.mActivityName = Utils.findRequiredViewAsType(source, R.id.activity_name_text_view, "field 'mActivityName'", TextView.class);
    target.mActivityTime = Utils.findRequiredViewAsType(source, R.id.activity_time_text_view, "field 'mActivityTime'", TextView.class);
    target.mActivityNote = Utils.findRequiredViewAsType(source, R.id.activity_note, "field 'mActivityNote'", TextView.class);
    target.mActivityStart = Utils.findRequiredViewAsType(source, R.id.text_view_start, "field 'mActivityStart'", TextView.class);
    target.mActivityStop = Utils.findRequiredViewAsType(source, R.id.text_view_stop, "field 'mActivityStop'", TextView.class);
    // The divider is kept as a plain View because only its visibility is changed.
    target.mSeparator = Utils.findRequiredView(source, R.id.note_divider, "field 'mSeparator'");
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_timer, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryActivitySection.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityName = null;
    target.mActivityTime = null;
    target.mActivityNote = null;
    target.mActivityStart = null;
    target.mActivityStop = null;
    target.mSeparator = null;
    target.mLinearLayout = null;
  }
}
