/*
 * Shows a read-only list of the tools that logged time in one session. The constructor stores the
 * context and session id, then builds and shows a separate AlertDialog right away. That build
 * loads the session's tool rows and keeps those with a nonzero duration. Each kept row becomes a
 * HistoryItem with the tool name, an "Xh:Ym" value and any note, and the list goes to a
 * RecyclerView adapter. The single OK button is routed to onClick, which closes the dialog it was
 * called from.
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
import com.bribeza.worktracker.database.session.SessionTool;
import com.bribeza.worktracker.ui.history.main.HistoryItem;
import com.bribeza.worktracker.ui.history.main.HistoryToolAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryToolDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private RecyclerView recyclerView;
    private HistoryToolAdapter historyToolAdapter;
    private long sessionId;

    private AlertDialog dialog;
    private Context mContext;

    public HistoryToolDialog(Context context, long sessionId) {
        super(context);
        this.mContext = context;
        this.sessionId = sessionId;
        // Runs after both fields are set because the build reads mContext and sessionId; the
        // window the user sees is the one built there, not this instance.
        buildProjectPickerDialog();
    }

    private void buildProjectPickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(this.mContext.getResources().getString(R.string.label_tools));

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.bottom_fragment_history, null);

        recyclerView = dialogView.findViewById(R.id.recycler_history_items);
        List<HistoryItem> historyItems = new ArrayList<>();
        List<SessionTool> sessionToolDaoList = MainApplication.get().getDatabaseManager().getSessionToolDao().getSavedTool(this.sessionId);
        for(SessionTool sessionTool : sessionToolDaoList){
            // A row with null hours or minutes, or with 0h 0m, is skipped, so a tool with 0 hours
            // and 30 minutes is listed while one with 0 and 0 is not.
            if(sessionTool.getHours() != null && sessionTool.getMinutes() != null &&
                    (sessionTool.getHours() > 0 || sessionTool.getMinutes() > 0)) {
                HistoryItem historyItem = new HistoryItem();
                // Each kept row needs one more lookup to turn its tool id into a display name.
                historyItem.setName(MainApplication.get().getDatabaseManager().getToolDao().getToolName(sessionTool.getToolId()));

                if (sessionTool.getHours() != null && sessionTool.getMinutes() != null)
                    historyItem.setValue(sessionTool.getHours() + "h:" + sessionTool.getMinutes() + "m");

                if (sessionTool.getNotes() != null)
                    historyItem.setNote(sessionTool.getNotes());

                historyItems.add(historyItem);
            }
        }

        historyToolAdapter = new HistoryToolAdapter(historyItems, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(historyToolAdapter);

        builder.setView(dialogView);

        builder.setPositiveButton(android.R.string.ok, this);

        dialog = builder.create();
        dialog.setCancelable(false);
        // show() has to come before the button colouring, since getButton gives the buttons only
        // once the dialog has been created.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
