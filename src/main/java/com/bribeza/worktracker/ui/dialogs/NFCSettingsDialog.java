package com.bribeza.worktracker.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bribeza.worktracker.R;

/**
 * Class created to display an alert to the user when NFC is not enable on the device by default
 */
public class NFCSettingsDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private Context mContext;
    private NFCSettingsListener mCallback;
    private AlertDialog mDialog;

    private String mDialogMessage;
    private String mAppPermission;

    /**
     * The dialog is built and shown as soon as it is constructed.
     */
    public NFCSettingsDialog(Context context, NFCSettingsListener callback, String dialogMessage, String appPermissionName) {
        super(context);

        mContext = context;
        mCallback = callback;
        mDialogMessage = dialogMessage;
        mAppPermission = appPermissionName;

        // Build dialog
        buildDialog();
    }

    /**
     * Only the positive button routes here. AlertDialog closes itself after the click, and with a
     * null callback the click just closes it.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        if (mCallback != null)
            mCallback.onNFCSettings();
    }

    private void buildDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.nfc_issue));

        // Put dialog message
        builder.setMessage(mDialogMessage);

        // Set the application permission name and the click listener
        builder.setPositiveButton(mAppPermission, this);

        // Set the cancel button and click action
        builder.setNegativeButton(android.R.string.cancel, (dialog1, which) -> dialog1.cancel());

        mDialog = builder.create();
        // The buttons exist only after show(), so text colours are applied afterwards.
        mDialog.show();
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    }
}
