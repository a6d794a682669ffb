/*
 * Fills a worker row holder: three views and the card come from the item view, and three strings
 * are read from resources through the view's context. unbind clears only the four view fields; the
 * strings stay set, since they hold no reference to views. A second unbind throws because target
 * is already null.
 */
package com.bribeza.worktracker.ui.main.activities.edit;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.R;

public class EditSelectedWorkersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditSelectedWorkersAdapter.ViewHolder target;

  @UiThread
  public EditSelectedWorkersAdapter$ViewHolder_ViewBinding(
      EditSelectedWorkersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mWorkerName = Utils.findRequiredViewAsType(source, R.id.selected_worker_name_txt, "field 'mWorkerName'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.total_selected_time_txt, "field 'mTotalTime'", TextView.class);
    target.mDeleteWorker = Utils.findRequiredViewAsType(source, R.id.fab_delete_assigned_worker, "field 'mDeleteWorker'", FloatingActionButton.class);
    // The card itself gets a field so the holder can treat a tap on the whole card as a click.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.cv, "field 'mMainLayout'", CardView.class);

    // The strings are resolved once, when the holder is bound, from the resources of the row
    // view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLabelOK = res.getString(R.string.label_btn_ok);
    target.mLabelAreYouSure = res.getString(R.string.label_are_you_sure_title);
    target.mLabelAreYouSureDeleteMessage = res.getString(R.string.label_are_you_sure_you_want_to_delete_worker);
  }

  @Override
  public void unbind() {
    EditSelectedWorkersAdapter.ViewHolder target = this.target;
    // Guards against a double unbind; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWorkerName = null;
    target.mTotalTime = null;
    target.mDeleteWorker = null;
    target.mMainLayout = null;
  }
}
