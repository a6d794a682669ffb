/*
 * Note editor built around a single EditText taken from the project request description layout.
 * Both buttons hide the soft keyboard before closing, and only OK reaches the listener, even when
 * the text is empty.
 */
package com.bribeza.worktracker.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.bribeza.worktracker.R;
import com.bribeza.worktracker.utilities.UIUtil;

/**
 * Edits a note. The dialog shows itself from the constructor; OK hands the text to the listener.
 */
public class AddNoteDialog extends AlertDialog {

    private Context mContext;
    private AddNoteListener mCallback;
    private String mNote;

    private AlertDialog mDialog;

    public AddNoteDialog(Context context, AddNoteListener callback, String note) {
        super(context);
        mContext = context;
        mCallback = callback;
        mNote = note;
        buildDialog();
    }

    private void buildDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.hint_note));

        // The layout supplies the description_input field; its hint is replaced with the note
        // hint.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_project_request_description, null);
        EditText input = dialogView.findViewById(R.id.description_input);
        input.setHint(R.string.hint_note);
        if (mNote != null) {
            input.setText(mNote);
            // Puts the cursor after the last character of the prefilled note; with a null note the
            // field starts empty.
            input.setSelection(mNote.length());
        }
        builder.setView(dialogView);

        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // The text is read before the keyboard is hidden and the dialog dismissed; a null
            // callback just skips the report.
            if (mCallback != null)
                mCallback.onNoteAdded(input.getText().toString());
            UIUtil.hideKeyboard(mContext, input);
            dialog.dismiss();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            UIUtil.hideKeyboard(mContext, input);
            dialog.dismiss();
        });

        mDialog = builder.create();
        // Shown before recolouring, since getButton returns null until the dialog is shown.
        mDialog.show();
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    }
}
