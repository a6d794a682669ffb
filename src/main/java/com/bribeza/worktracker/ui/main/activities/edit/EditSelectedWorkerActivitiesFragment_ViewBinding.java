/*
 * Looks up the fragment's recycler list and done button in its root view and clears both fields
 * again on unbind. Each lookup fails with an error naming the field if the id is missing or the
 * view has another type. A second unbind throws, because the first one sets target to null.
 */
package com.bribeza.worktracker.ui.main.activities.edit;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.R;

public class EditSelectedWorkerActivitiesFragment_ViewBinding implements Unbinder {
  private EditSelectedWorkerActivitiesFragment target;

  @UiThread
  public EditSelectedWorkerActivitiesFragment_ViewBinding(
      EditSelectedWorkerActivitiesFragment target,
      View source) {
    // Kept so unbind can reach the fragment and can detect that it already ran.
    this.target = target;

    target.mActivitiesRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_activities_list, "field 'mActivitiesRecycler'", RecyclerView.class);
    target.mFABSaveEditingSelection = Utils.findRequiredViewAsType(source, R.id.fab_done_activities, "field 'mFABSaveEditingSelection'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    EditSelectedWorkerActivitiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivitiesRecycler = null;
    target.mFABSaveEditingSelection = null;
  }
}
