/*
 * Builds a read-only list of a session's activities, grouped by worker, and shows it in a separate
 * alert dialog created inside the constructor. For each worker in the session it loads the saved
 * activity rows and keeps those with a start time or a nonzero duration. It turns the kept rows
 * into HistoryItem rows and adds a section only when the worker has at least one. The single OK
 * button dismisses the dialog, which back presses and outside taps cannot cancel.
 */
package com.bribeza.worktracker.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.DBManager;
import com.bribeza.worktracker.database.session.SessionActivity;
import com.bribeza.worktracker.database.session.SessionWorker;
import com.bribeza.worktracker.ui.history.main.HistoryActivitySection;
import com.bribeza.worktracker.ui.history.main.HistoryItem;

import java.util.ArrayList;
import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

/**
 * Shows the activities logged in one session, one section per worker. The dialog opens itself
 * from the constructor, so callers never call show().
 */
public class HistoryActivitiesDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private long sessionId;

    private AlertDialog dialog;
    private Context mContext;

    public HistoryActivitiesDialog(Context context, long sessionId) {
        super(context);
        this.mContext = context;
        this.sessionId = sessionId;
        buildHistoryActivitiesDialog();
    }

    private void buildHistoryActivitiesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(this.mContext.getResources().getString(R.string.label_activities));

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.bottom_fragment_history, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_history_items);

        DBManager db = MainApplication.get().getDatabaseManager();
        SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();
        for (SessionWorker sessionWorker : db.getSessionWorkerDao().getWorkersInSession(sessionId)) {
            List<HistoryItem> historyItems = new ArrayList<>();
            for (SessionActivity sessionActivity : db.getSessionActivityDao().getSavedActivity(sessionId, sessionWorker.getWorkerId())) {
                // A row counts as timed only when its start time is set and above zero; a null or
                // 0 start is untimed.
                boolean timed = sessionActivity.getStartTime() != null && sessionActivity.getStartTime() > 0;
                // A duration counts only when both parts are present and at least one is positive,
                // so a row with 0h and 0m is treated as having no time.
                boolean hasTime = sessionActivity.getHours() != null && sessionActivity.getMinutes() != null
                        && (sessionActivity.getHours() > 0 || sessionActivity.getMinutes() > 0);
                // Normal sessions list only activities with some time, as the tools history does.
                if (!timed && !hasTime)
                    continue;
                HistoryItem historyItem = new HistoryItem();
                historyItem.setName(db.getActivityDao().getActivityName(sessionActivity.getActivityId()));
                // Values are not zero-padded, so 1 hour and 5 minutes reads "1h:5m".
                if (hasTime)
                    historyItem.setValue(sessionActivity.getHours() + "h:" + sessionActivity.getMinutes() + "m");
                if (sessionActivity.getNotes() != null)
                    historyItem.setNote(sessionActivity.getNotes());
                if (timed) {
                    historyItem.setStartTime(sessionActivity.getStartTime());
                    // A timed row may have no end time yet; it is stored as 0, which HistoryItem
                    // uses for unset.
                    historyItem.setEndTime(sessionActivity.getEndTime() == null ? 0 : sessionActivity.getEndTime());
                }
                historyItems.add(historyItem);
            }
            // Workers whose activities were all filtered out get no section, so no empty header
            // appears.
            if (!historyItems.isEmpty())
                sectionAdapter.addSection(new HistoryActivitySection(
                        db.getWorkerDao().getWorkerName(sessionWorker.getWorkerId()), historyItems));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(sectionAdapter);

        builder.setView(dialogView);
        builder.setPositiveButton(android.R.string.ok, this);

        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        // getButton returns the button only once the dialog is shown, which is why the colouring
        // follows show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Closes the dialog that delivered the click; the built dialog's OK button is the only
        // place this listener is registered.
        dialogInterface.dismiss();
    }
}
