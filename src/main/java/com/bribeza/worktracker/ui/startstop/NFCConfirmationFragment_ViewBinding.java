/*
 * Binds the confirmation fragment's three views and three drawables when ButterKnife.bind is
 * called with the fragment and its inflated view. On unbind it clears the view references again.
 */
package com.bribeza.worktracker.ui.startstop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class NFCConfirmationFragment_ViewBinding implements Unbinder {
  private NFCConfirmationFragment target;

  /**
   * Each required lookup throws, naming the field in its message, if the id is missing from the
   * layout or the view has another type. The drawables are loaded from the inflated view's
   * context.
   */
  public NFCConfirmationFragment_ViewBinding(NFCConfirmationFragment target, View source) {
    this.target = target;

    target.mNFCObjectNameTxtView = Utils.findRequiredViewAsType(source, R.id.nfc_object_name, "field 'mNFCObjectNameTxtView'", TextView.class);
    target.mNFCStatusTxtView = Utils.findRequiredViewAsType(source, R.id.nfc_scan_status, "field 'mNFCStatusTxtView'", TextView.class);
    target.nfcCardTypeImg = Utils.findRequiredViewAsType(source, R.id.nfc_card_type, "field 'nfcCardTypeImg'", ImageView.class);
    Context context = source.getContext();
    target.mWorkerAccountLogo = ContextCompat.getDrawable(context, R.drawable.ic_account_circle_amber_700_24dp);
    target.mToolLogo = ContextCompat.getDrawable(context, R.drawable.ic_tools_materials);
    target.mAlertLogo = ContextCompat.getDrawable(context, R.drawable.ic_error_outline_amber_a700_24dp);
  }

  @Override
  public void unbind() {
    NFCConfirmationFragment target = this.target;
    // A second unbind throws because the target was cleared on the first call; only the view
    // fields are nulled, and the drawables stay set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNFCObjectNameTxtView = null;
    target.mNFCStatusTxtView = null;
    target.nfcCardTypeImg = null;
  }
}
