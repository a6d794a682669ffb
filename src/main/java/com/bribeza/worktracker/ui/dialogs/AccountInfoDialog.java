/*
 * Builds and shows the dialog in one step from the constructor, so callers only construct it.
 * buildDialog creates a separate AlertDialog from a builder with three buttons: logout notifies
 * the LogoutListener, licences starts LicenseActivity, and cancel only closes.
 */
package com.bribeza.worktracker.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ui.LicenseActivity;

/**
 * Shows the user name and the account type, with a logout button, and opens the licences
 * screen. The dialog shows itself from the constructor.
 */
public class AccountInfoDialog extends AlertDialog {

    private Context mContext;
    private String mUserName;
    private String mUserAccountType;
    /**
     * May be null; logout then only dismisses the dialog.
     */
    private LogoutListener mCallback;

    private AlertDialog mDialog;

    public AccountInfoDialog(Context context, String userName, String userAccountType, LogoutListener callback) {
        super(context);
        mContext = context;
        mUserName = userName;
        mUserAccountType = userAccountType;
        mCallback = callback;
        buildDialog();
    }

    private void buildDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.label_account));
        builder.setIcon(R.drawable.ic_account_circle_amber_700_24dp);
        // Name and account type go on two lines; a null value prints as the word null.
        builder.setMessage(mUserName + "\n" + mUserAccountType);

        builder.setPositiveButton(R.string.label_btn_logout, (dialog, which) -> {
            // Dismissed before the callback runs, so the listener acts with the dialog already
            // closing.
            dialog.dismiss();
            if (mCallback != null)
                mCallback.onActionLogout();
        });
        builder.setNeutralButton(R.string.label_btn_licenses, (dialog, which) -> {
            dialog.dismiss();
            mContext.startActivity(new Intent(mContext, LicenseActivity.class));
        });
        builder.setNegativeButton(R.string.label_btn_cancel, (dialog, which) -> dialog.dismiss());

        mDialog = builder.create();
        // show must come before getButton: the buttons exist only once the dialog is shown, and
        // getButton returns null before that.
        mDialog.show();
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        mDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    }
}
