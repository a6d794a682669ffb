/*
 * Binds the row views of a history list holder to that holder's fields, and later clears them. The
 * constructor looks up each of eight views by id in the inflated row and assigns it to the
 * matching field. ButterKnife fails here if a view is missing or has the wrong type. unbind nulls
 * the same fields, and it works only once per binding.
 */
package com.bribeza.worktracker.ui.history.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class MainHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainHistoryAdapter.ViewHolder target;

  public MainHistoryAdapter$ViewHolder_ViewBinding(MainHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is absent or the view's class
    // does not match.
    target.mForProject = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'mForProject'", TextView.class);
    target.mScheduledDate = Utils.findRequiredViewAsType(source, R.id.scheduledDate, "field 'mScheduledDate'", TextView.class);
    target.mBtnStatus = Utils.findRequiredViewAsType(source, R.id.img_btn_status, "field 'mBtnStatus'", ImageButton.class);
    target.mBtnHistoryTools = Utils.findRequiredViewAsType(source, R.id.img_btn_tools, "field 'mBtnHistoryTools'", ImageButton.class);
    target.mBtnHistoryMaterials = Utils.findRequiredViewAsType(source, R.id.img_btn_materials, "field 'mBtnHistoryMaterials'", ImageButton.class);
    target.mBtnHistoryActivities = Utils.findRequiredViewAsType(source, R.id.img_btn_activities, "field 'mBtnHistoryActivities'", ImageButton.class);
    target.mBtnHistoryComment = Utils.findRequiredViewAsType(source, R.id.img_btn_comments, "field 'mBtnHistoryComment'", ImageButton.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.img_btn_delete, "field 'mBtnDelete'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHistoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already nulled and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForProject = null;
    target.mScheduledDate = null;
    target.mBtnStatus = null;
    target.mBtnHistoryTools = null;
    target.mBtnHistoryMaterials = null;
    target.mBtnHistoryActivities = null;
    target.mBtnHistoryComment = null;
    target.mBtnDelete = null;
  }
}
