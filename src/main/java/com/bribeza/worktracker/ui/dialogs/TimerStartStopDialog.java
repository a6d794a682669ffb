/*
 * Shows the details of one timed entry: its name, its start and stop times, and an icon chosen
 * from its note. The constructor stores the context and item, then builds and shows a separate
 * non-cancelable dialog from the card layout. Its OK and Cancel buttons both close it.
 */
package com.bribeza.worktracker.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ui.history.main.HistoryItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimerStartStopDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private AlertDialog dialog;
    /**
     * The pattern uses HH, the 0 to 23 hour field.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy HH:mm", Locale.getDefault());

    private Context mContext;
    private HistoryItem historyItem;

    public TimerStartStopDialog(Context context, HistoryItem historyItem) {
        super(context);
        this.mContext = context;
        this.historyItem = historyItem;
        buildDialog();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dismiss();
    }

    private void buildDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(this.mContext.getResources().getString(R.string.action_start_stop));

        LayoutInflater inflater = LayoutInflater.from(mContext);

        View dialogView = inflater.inflate(R.layout.cardview_timer_start_stop_item, null);

        TextView toolNameTextView = dialogView.findViewById(R.id.text_view_tool_name);
        TextView startTextView = dialogView.findViewById(R.id.text_view_start);
        TextView stopTextView = dialogView.findViewById(R.id.text_view_stop);

        toolNameTextView.setText(historyItem.getName());
        // Start and end times are held in seconds; multiplying by 1000L turns them into
        // milliseconds for Date using long arithmetic, e.g. 1700000000 becomes 1700000000000.
        startTextView.setText(simpleDateFormat.format(new Date(historyItem.getStartTime()*1000L)));
        // An end time of zero or less is shown as dashes rather than formatted.
        if(historyItem.getEndTime() > 0){
            stopTextView.setText(simpleDateFormat.format(new Date(historyItem.getEndTime()*1000L)));
        }else{
            stopTextView.setText("----");
        }

        // A note of exactly "0" selects the amber icon and anything else selects the tools icon;
        // the note must be non-null or equalsIgnoreCase throws.
        if(historyItem.getNote().equalsIgnoreCase("0")){
            toolNameTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_all_amber_700_24dp, 0, 0, 0);
        }else{
            toolNameTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tools_materials, 0, 0, 0);
        }

        builder.setView(dialogView);

        builder.setPositiveButton(android.R.string.ok, this);
        builder.setNegativeButton(android.R.string.cancel, (dialog1, which) -> dialog1.dismiss());

        dialog = builder.create();
        // setCancelable(false) leaves the two buttons as the only way to close it; the colouring
        // below follows show() because getButton returns null until the dialog is created.
        dialog.setCancelable(false);
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    }
}
