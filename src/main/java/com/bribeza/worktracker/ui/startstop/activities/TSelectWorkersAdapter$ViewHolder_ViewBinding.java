/*
 * Binds one worker row's name text, badge image and NFC logo for the adapter's ViewHolder, and
 * clears them again on unbind.
 */
package com.bribeza.worktracker.ui.startstop.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class TSelectWorkersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TSelectWorkersAdapter.ViewHolder target;

  public TSelectWorkersAdapter$ViewHolder_ViewBinding(TSelectWorkersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids are looked up inside the row view, so each holder gets its own views; a missing or
    // wrongly typed view throws.
    target.mWorkerName = Utils.findRequiredViewAsType(source, R.id.worker_name, "field 'mWorkerName'", TextView.class);
    target.mWorkerImageBadge = Utils.findRequiredViewAsType(source, R.id.worker_image_badge, "field 'mWorkerImageBadge'", ImageView.class);
    target.mNFCLogoInfo = Utils.findRequiredViewAsType(source, R.id.nfc_logo_info, "field 'mNFCLogoInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    TSelectWorkersAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWorkerName = null;
    target.mWorkerImageBadge = null;
    target.mNFCLogoInfo = null;
  }
}
