package com.bribeza.worktracker.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bribeza.worktracker.R;

/**
 * Class created to display an alert to the user when permissions are not correctly granted to the application
 */
public class RequestPermissionsDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private Context mContext;
    private RequestPermissionListener mCallback;

    private String mDialogMessage;
    private String mAppPermission;

    private AlertDialog dialog;

    /**
     * The dialog is built and shown inside the constructor.
     */
    public RequestPermissionsDialog(Context mContext, RequestPermissionListener callback, String dialogMessage, String appPermissionName) {
        super(mContext);
        this.mContext = mContext;
        this.mCallback = callback;
        this.mDialogMessage = dialogMessage;
        this.mAppPermission = appPermissionName;
        buildDialog();
    }

    /**
     * Only the positive button routes here. The callback is optional, and the dialog closes either
     * way.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int item) {
        if (mCallback != null)
            mCallback.onPermissionSettingsRequest();
        dialog.dismiss();
    }

    private void buildDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.permissions_issue));

        // Put dialog message
        builder.setMessage(mDialogMessage);

        // Set the application permission name and the click listener
        builder.setPositiveButton(mAppPermission, this);

        // Set the cancel button and click action
        builder.setNegativeButton(android.R.string.cancel, (dialog1, which) -> dialog1.cancel());

        dialog = builder.create();
        // The buttons exist only after show(), so text colours are applied afterwards.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    }
}
