/*
 * Builds, fills and shows a read-only dialog of the materials saved for one session. The
 * constructor stores the context and session id, then builds at once. Building reads the session's
 * material rows from the database, looks up each material's name and formats its quantity with any
 * unit. It turns each row into a HistoryItem and hands the list to a HistoryMaterialAdapter in a
 * RecyclerView. The built dialog cannot be cancelled, so the OK button, handled by onClick, is the
 * only way to close it.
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
import com.bribeza.worktracker.database.session.SessionMaterial;
import com.bribeza.worktracker.ui.history.main.HistoryItem;
import com.bribeza.worktracker.ui.history.main.HistoryMaterialAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a read-only list of the materials logged in one session. The dialog opens itself from the
 * constructor, so callers never call show().
 */
public class HistoryMaterialDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private RecyclerView recyclerView;
    private HistoryMaterialAdapter historyMaterialAdapter;
    private long sessionId;

    private AlertDialog dialog;
    private Context mContext;

    /**
     * Both fields must be set before building, because the builder reads the context and the
     * session id.
     */
    public HistoryMaterialDialog(Context context, long sessionId) {
        super(context);
        this.mContext = context;
        this.sessionId = sessionId;
        buildProjectPickerDialog();
    }

    private void buildProjectPickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(this.mContext.getResources().getString(R.string.label_materials));

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.bottom_fragment_history, null);

        recyclerView = dialogView.findViewById(R.id.recycler_history_items);
        List<HistoryItem> historyItems = new ArrayList<>();
        // The query runs on the calling thread, and each saved material row becomes one list row.
        List<SessionMaterial> sessionMaterialList = MainApplication.get().getDatabaseManager().getSessionMaterialDao().getSavedMaterial(this.sessionId);
        for(SessionMaterial sessionMaterial : sessionMaterialList){
            HistoryItem historyItem = new HistoryItem();
            // The material's name is looked up separately by id for each row.
            historyItem.setName(MainApplication.get().getDatabaseManager().getMaterialDao().getMaterialName(sessionMaterial.getMaterialId()));
            // The text is the quantity, then a space and the unit when the unit is not null.
            // Without a unit, it is the quantity alone.
            String quantity = String.valueOf(sessionMaterial.getQuantity());
            if (sessionMaterial.getUnitOfMeasurement() != null)
                quantity += " " + sessionMaterial.getUnitOfMeasurement();
            historyItem.setValue(quantity);
            historyItems.add(historyItem);
        }

        historyMaterialAdapter = new HistoryMaterialAdapter(historyItems, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(historyMaterialAdapter);

        builder.setView(dialogView);

        builder.setPositiveButton(android.R.string.ok, this);

        dialog = builder.create();
        // Back and touches outside do not close the dialog; only the OK button does.
        dialog.setCancelable(false);
        dialog.show();
        // The buttons exist only after show(), so they are coloured after it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Closes whichever dialog sent the click, which is the one built above.
        dialogInterface.dismiss();
    }
}
