/*
 * Lets the user pick one project from a list and reports the choice to a listener. It is not a
 * dialog itself. It builds and shows an AlertDialog when constructed and acts as that dialog's
 * click listener, mapping the tapped row back to the project at the same index.
 */
package com.bribeza.worktracker.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.userdata.Project;

import java.util.List;

public class ProjectPickerDialog implements DialogInterface.OnClickListener {
    private AlertDialog dialog;

    private String TAG = ProjectPickerDialog.class.getSimpleName();

    private ProjectSelectedListener mCallback;
    private List<Project> mProjects;
    private Context mContext;


    public ProjectPickerDialog(Context context, List<Project> projects, ProjectSelectedListener callback) {
        this.mContext = context;
        this.mProjects = projects;
        this.mCallback = callback;
        buildProjectPickerDialog();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int item) {
        if (mCallback != null)
            mCallback.onProjectSelected(mProjects.get(item));
        dialog.dismiss();
    }

    private void buildProjectPickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(this.mContext.getResources().getString(R.string.select_project));

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item);
        // Names are added in list order, so adapter position i matches mProjects.get(i) in
        // onClick.
        for(Project project : mProjects){
            arrayAdapter.add(project.getProjectName());
        }


        // Row 0 starts checked, and a tap on any row fires onClick at once, with no confirm
        // button.
        builder.setSingleChoiceItems(arrayAdapter, 0, this);

        dialog = builder.create();

        dialog.show();
    }
}
