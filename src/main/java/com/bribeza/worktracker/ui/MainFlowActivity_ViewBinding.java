/*
 * Fills MainFlowActivity's bottom navigation bar and seven button fields from the layout by id and
 * clears them on unbind, so the activity can use those fields as soon as binding returns.
 */
package com.bribeza.worktracker.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bribeza.worktracker.R;

public class MainFlowActivity_ViewBinding implements Unbinder {
  private MainFlowActivity target;

  public MainFlowActivity_ViewBinding(MainFlowActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MainFlowActivity_ViewBinding(MainFlowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.mSelectDate = Utils.findRequiredViewAsType(source, R.id.btn_select_date, "field 'mSelectDate'", Button.class);
    target.mSelectActivities = Utils.findRequiredViewAsType(source, R.id.btn_select_activities, "field 'mSelectActivities'", Button.class);
    target.mAddComment = Utils.findRequiredViewAsType(source, R.id.btn_add_comment, "field 'mAddComment'", Button.class);
    target.mViewSelectMaterials = Utils.findRequiredViewAsType(source, R.id.btn_materials_list, "field 'mViewSelectMaterials'", Button.class);
    target.mViewSelectTools = Utils.findRequiredViewAsType(source, R.id.btn_select_view_tools, "field 'mViewSelectTools'", Button.class);
    // This field is an ImageButton, unlike the other Button fields.
    target.mViewSelectedWorkersActivities = Utils.findRequiredViewAsType(source, R.id.btn_view_workers_activities, "field 'mViewSelectedWorkersActivities'", ImageButton.class);
    target.mButtonSelectProjects = Utils.findRequiredViewAsType(source, R.id.btn_select_project, "field 'mButtonSelectProjects'", Button.class);
  }

  @Override
  public void unbind() {
    MainFlowActivity target = this.target;
    // Unbinding twice throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.mBottomNavigationView = null;
    target.mSelectDate = null;
    target.mSelectActivities = null;
    target.mAddComment = null;
    target.mViewSelectMaterials = null;
    target.mViewSelectTools = null;
    target.mViewSelectedWorkersActivities = null;
    target.mButtonSelectProjects = null;
  }
}
