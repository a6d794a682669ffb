/*
 * Binds the worker selection screen's list, floating button and coordinator layout when
 * ButterKnife.bind is called with the activity, and clears them on unbind.
 */
package com.bribeza.worktracker.ui.startstop.activities;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.R;

public class TSelectWorkersActivity_ViewBinding implements Unbinder {
  private TSelectWorkersActivity target;

  /**
   * The one-argument constructor searches the window's decor view, so views anywhere in the
   * activity's content are found.
   */
  public TSelectWorkersActivity_ViewBinding(TSelectWorkersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TSelectWorkersActivity_ViewBinding(TSelectWorkersActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field named in its message, if the layout lacks the id or the
    // view has another type.
    target.mRecyclerViewWorkers = Utils.findRequiredViewAsType(source, R.id.recycler_worker_list, "field 'mRecyclerViewWorkers'", RecyclerView.class);
    target.mFabSwitchToNext = Utils.findRequiredViewAsType(source, R.id.fab_switch_to_next, "field 'mFabSwitchToNext'", FloatingActionButton.class);
    target.mMainCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_activity_coordinator_layout, "field 'mMainCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    TSelectWorkersActivity target = this.target;
    // Unbinding twice throws because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewWorkers = null;
    target.mFabSwitchToNext = null;
    target.mMainCoordinatorLayout = null;
  }
}
