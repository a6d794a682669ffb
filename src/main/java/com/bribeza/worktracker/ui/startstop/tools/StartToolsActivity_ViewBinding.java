/*
 * Connects StartToolsActivity's coordinator layout and tool list fields to their views by resource
 * id, and sets them back to null on unbind.
 */
package com.bribeza.worktracker.ui.startstop.tools;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class StartToolsActivity_ViewBinding implements Unbinder {
  private StartToolsActivity target;

  public StartToolsActivity_ViewBinding(StartToolsActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public StartToolsActivity_ViewBinding(StartToolsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name is used in that error message.
    target.mMainCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_activity_coordinator_layout, "field 'mMainCoordinatorLayout'", CoordinatorLayout.class);
    target.mStartToolsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list_tools, "field 'mStartToolsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StartToolsActivity target = this.target;
    // A second unbind throws instead of silently clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainCoordinatorLayout = null;
    target.mStartToolsRecyclerView = null;
  }
}
