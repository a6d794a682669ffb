/*
 * Shows a plain message in a dialog whose only button, a cancel button, closes it. The constructor
 * stores the context and text, then builds and shows a separate dialog at once and stretches that
 * button across the button bar.
 */
package com.bribeza.worktracker.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.bribeza.worktracker.R;

/**
 * Class created to show a message in an alert dialog with a single full-width cancel button
 */
public class InfoDismissDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private Context mContext;
    private String mMessage;

    private AlertDialog mDialog;

    public InfoDismissDialog(Context context, String message) {
        super(context);

        mContext = context;
        mMessage = message;

        buildDialog();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dismiss();
    }

    private void buildDialog() {

        // Build the message dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        mDialog = builder.create();
        mDialog.setMessage(mMessage);

        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getResources().getString(R.string.label_btn_cancel),
                (dialog, which) -> dialog.dismiss());


        // The button exists only after show(), so the width change must follow it; the cast
        // assumes the button bar lays out its buttons in a LinearLayout.
        mDialog.show();
        Button cancelButton = mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        cancelButton.setLayoutParams(params);
    }
}
