/*
 * Wires the fragment's annotated fields to its layout. The constructor looks up each view by id,
 * requiring it to be present and of the declared type, and reads the two strings from the view's
 * resources. unbind clears the stored target and nulls the view fields, and a second call throws
 * because the target is already gone.
 */
package com.bribeza.worktracker.ui.main.request;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.R;

public class ProjectRequestFragment_ViewBinding implements Unbinder {
  private ProjectRequestFragment target;

  public ProjectRequestFragment_ViewBinding(ProjectRequestFragment target, View source) {
    this.target = target;

    // The quoted field name is passed along with the id and expected class for each required
    // lookup.
    target.mBtnWorkers = Utils.findRequiredViewAsType(source, R.id.ebtnWorkers, "field 'mBtnWorkers'", ElegantNumberButton.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.btn_select_from_date, "field 'mStartTime'", Button.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.btn_select_end_date, "field 'mEndTime'", Button.class);
    target.mSelectOrderProject = Utils.findRequiredViewAsType(source, R.id.btn_select_order_project, "field 'mSelectOrderProject'", Button.class);
    target.mOrderTools = Utils.findRequiredViewAsType(source, R.id.btn_select_order_tools, "field 'mOrderTools'", Button.class);
    target.mOrderMaterials = Utils.findRequiredViewAsType(source, R.id.btn_select_order_materials, "field 'mOrderMaterials'", Button.class);
    target.mSendOrder = Utils.findRequiredViewAsType(source, R.id.fab_send_order, "field 'mSendOrder'", FloatingActionButton.class);
    target.mCancelOrder = Utils.findRequiredViewAsType(source, R.id.fab_cancel_order, "field 'mCancelOrder'", FloatingActionButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once at bind time, from the resources of the inflated view's context.
    target.mAlertLabel = res.getString(R.string.label_alert);
    target.mMessagePleaseSelectStartEndDate = res.getString(R.string.message_please_select_start_end_date);
  }

  @Override
  public void unbind() {
    ProjectRequestFragment target = this.target;
    // Clearing the target before the view fields makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the two string fields keep their values.
    target.mBtnWorkers = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mSelectOrderProject = null;
    target.mOrderTools = null;
    target.mOrderMaterials = null;
    target.mSendOrder = null;
    target.mCancelOrder = null;
  }
}
