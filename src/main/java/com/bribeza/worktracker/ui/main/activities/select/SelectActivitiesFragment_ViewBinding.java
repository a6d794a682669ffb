/*
 * Binds the fragment's activity list and done button fields to their views by id and clears them
 * again on unbind.
 */
package com.bribeza.worktracker.ui.main.activities.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.R;

public class SelectActivitiesFragment_ViewBinding implements Unbinder {
  private SelectActivitiesFragment target;

  /**
   * Each lookup fails, naming the field, if the id is missing from the layout or has another view
   * type.
   */
  public SelectActivitiesFragment_ViewBinding(SelectActivitiesFragment target, View source) {
    this.target = target;

    target.mRecyclerViewActivities = Utils.findRequiredViewAsType(source, R.id.recycler_activities_list, "field 'mRecyclerViewActivities'", RecyclerView.class);
    target.mFabDoneActivities = Utils.findRequiredViewAsType(source, R.id.fab_done_activities, "field 'mFabDoneActivities'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    SelectActivitiesFragment target = this.target;
    // A second unbind throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewActivities = null;
    target.mFabDoneActivities = null;
  }
}
