/*
 * Fills the view fields of an activity row holder from its item view, and clears them again on
 * unbind. The constructor looks up each id in source with Utils.findRequiredViewAsType, which
 * fails with an error if the view is missing or has the wrong type. unbind nulls the same five
 * fields so the holder no longer references the row's views.
 */
package com.bribeza.worktracker.ui.main.activities.edit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.R;

public class EditSelectedWorkerActivitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditSelectedWorkerActivitiesAdapter.ViewHolder target;

  @UiThread
  public EditSelectedWorkerActivitiesAdapter$ViewHolder_ViewBinding(
      EditSelectedWorkerActivitiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id cannot be found in source or
    // has another view type.
    target.mActivityName = Utils.findRequiredViewAsType(source, R.id.activity_name_text_view, "field 'mActivityName'", TextView.class);
    target.mActivityCategoryName = Utils.findRequiredViewAsType(source, R.id.activity_category_name_text_view, "field 'mActivityCategoryName'", TextView.class);
    target.mEditNote = Utils.findRequiredViewAsType(source, R.id.input_note, "field 'mEditNote'", TextView.class);
    target.mActivityTime = Utils.findRequiredViewAsType(source, R.id.activity_time_text_view, "field 'mActivityTime'", TextView.class);
    target.mDeleteActivity = Utils.findRequiredViewAsType(source, R.id.fab_delete_activity, "field 'mDeleteActivity'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    EditSelectedWorkerActivitiesAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityName = null;
    target.mActivityCategoryName = null;
    target.mEditNote = null;
    target.mActivityTime = null;
    target.mDeleteActivity = null;
  }
}
