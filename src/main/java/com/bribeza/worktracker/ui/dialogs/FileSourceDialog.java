/*
 * Builds and shows an alert dialog as soon as it is constructed, listing the labels of the given
 * picture sources in list order. It registers itself as the list's click handler. A tap maps the
 * row index back to the same position in mSources and passes that source's type and the stored
 * button id to the listener. It then dismisses the dialog.
 */
package com.bribeza.worktracker.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.bribeza.worktracker.R;

import java.util.List;

/**
 * This is not a Dialog subclass. It lists the picture sources and hands the chosen one back with
 * the id of the photo button that asked.
 */
public class FileSourceDialog implements DialogInterface.OnClickListener {
    private AlertDialog dialog;

    private FileSourceListener mCallback;
    private List<FileSource> mSources;
    private Context mContext;
    private int mBtnId;

    public FileSourceDialog(Context context, List<FileSource> sources, FileSourceListener callback, int btnId) {
        this.mContext = context;
        this.mSources = sources;
        this.mCallback = callback;
        this.mBtnId = btnId;
        buildFileSourceDialog();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int item) {
        // A null callback is allowed; the tap then only closes the dialog.
        if (mCallback != null)
            mCallback.onFileSourceSelected(mSources.get(item).getType(), mBtnId);
        dialog.dismiss();
    }

    private void buildFileSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.label_picture_source));

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item);
        // Labels are added in list order so that the row index passed to onClick equals the index
        // in mSources; reordering one without the other would report the wrong type.
        for (FileSource source : mSources) {
            arrayAdapter.add(source.getLabel());
        }
        builder.setAdapter(arrayAdapter, this);

        dialog = builder.create();
        dialog.show();
    }
}
