/*
 * Binds TimedMainFlowActivity's navigation bar, three buttons and scroll view from a layout, and
 * resolves two colors into int fields. unbind nulls the view fields and the target, and a repeated
 * unbind throws IllegalStateException.
 */
package com.bribeza.worktracker.ui.startstop.main;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bribeza.worktracker.R;

public class TimedMainFlowActivity_ViewBinding implements Unbinder {
  private TimedMainFlowActivity target;

  /**
   * Searches the activity's whole window through its decor view, so the activity's content must be
   * set first.
   */
  public TimedMainFlowActivity_ViewBinding(TimedMainFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimedMainFlowActivity_ViewBinding(TimedMainFlowActivity target, View source) {
    this.target = target;

    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.mSelectProject = Utils.findRequiredViewAsType(source, R.id.btn_select_project_start_stop, "field 'mSelectProject'", Button.class);
    target.mSelectViewTools = Utils.findRequiredViewAsType(source, R.id.btn_select_view_tools_start_stop, "field 'mSelectViewTools'", Button.class);
    // mStartActivities is looked up under the btn_select_workers_start_stop id.
    target.mStartActivities = Utils.findRequiredViewAsType(source, R.id.btn_select_workers_start_stop, "field 'mStartActivities'", Button.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.main_timed_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    // The colors are resolved through the layout's own context, so they come from that context's
    // resources and theme.
    Context context = source.getContext();
    target.lightGrey = ContextCompat.getColor(context, R.color.colorLightGrey);
    target.black = ContextCompat.getColor(context, R.color.colorBlack);
  }

  @Override
  public void unbind() {
    TimedMainFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // lightGrey and black are plain ints, so they are left alone; only the view references are
    // released.
    target.mBottomNavigationView = null;
    target.mSelectProject = null;
    target.mSelectViewTools = null;
    target.mStartActivities = null;
    target.mNestedScrollView = null;
  }
}
