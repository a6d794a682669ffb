/*
 * Binds each tool of the project to a card showing its name, its category, and the time and note
 * saved for it in the current session. A card is cyan when a time is stored and white otherwise. A
 * tap on the time or note field opens a time picker or a note dialog seeded from the saved row.
 * Their callbacks fetch that row again, or build a new one from the tool, set the value, insert or
 * update it, and refresh the whole list. A name filter swaps the shown list while the full list is
 * kept.
 */
package com.bribeza.worktracker.ui.main.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.session.SessionTool;
import com.bribeza.worktracker.database.userdata.Tool;
import com.bribeza.worktracker.ui.dialogs.AddNoteDialog;
import com.bribeza.worktracker.ui.dialogs.AddNoteListener;
import com.bribeza.worktracker.ui.dialogs.TimePickerFragment;
import com.bribeza.worktracker.ui.dialogs.TimeSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the project's tools. A tap on the time or the note of a card saves it as the session's
 * row for that tool, created with the tool's category, cost and price.
 */
public class SelectViewToolsAdapter extends RecyclerView.Adapter<SelectViewToolsAdapter.ViewHolder> implements Filterable {

    /**
     * Full list from the activity; every filter pass starts from it, so a shorter search widens
     * the list again.
     */
    private final List<Tool> mAllTools;
    /**
     * List currently shown; positions in binding and in clicks refer to this list, not to
     * mAllTools.
     */
    private List<Tool> mTools;
    private final Context mContext;
    private final long sessionId;

    SelectViewToolsAdapter(List<Tool> tools, Context context, long sessionId) {
        // Both fields hold the same list until the first filter result replaces mTools.
        this.mAllTools = tools;
        this.mTools = tools;
        this.mContext = context;
        this.sessionId = sessionId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_tools, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Tool tool = mTools.get(position);
        holder.mTxtToolName.setText(tool.getToolName());
        holder.mTxtCategoryName.setText(MainApplication.get().getDatabaseManager().getToolCategoryDao()
                .getCategoryName(tool.getCategoryId()));

        // Session state is read from the database on every bind rather than cached, so a rebind
        // after save() shows the new row.
        SessionTool sessionTool = MainApplication.get().getDatabaseManager().getSessionToolDao().getSavedTool(sessionId, tool.getId());
        // A card counts as saved only when both hours and minutes are set; a row holding only a
        // note stays white and shows no time.
        boolean saved = sessionTool != null && sessionTool.getHours() != null && sessionTool.getMinutes() != null;
        holder.mToolTime.setText(saved ? sessionTool.getHours() + "h:" + sessionTool.getMinutes() + "m" : "");
        holder.mInputNote.setText(sessionTool != null && sessionTool.getNotes() != null ? sessionTool.getNotes() : "");
        holder.mCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, saved ? R.color.colorCyan : R.color.colorWhite));
    }

    @Override
    public int getItemCount() {
        return mTools.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Tool> filtered = new ArrayList<>();
                // Matching is a case-insensitive substring test, so "dri" matches "Drill". Android
                // runs this method on a worker thread and publishResults on the UI thread.
                for (Tool tool : mAllTools) {
                    if (tool.getToolName().toLowerCase().contains(constraint.toString().toLowerCase()))
                        filtered.add(tool);
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The filtered list replaces mTools whole, while mAllTools is left unchanged, so
                // later filters start from every tool.
                mTools = (List<Tool>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TimeSelectedListener, AddNoteListener {
        final CardView mCardView;
        final TextView mTxtCategoryName;
        final TextView mTxtToolName;
        final EditText mToolTime;
        final EditText mInputNote;

        ViewHolder(View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.card_view_tools);
            mTxtCategoryName = itemView.findViewById(R.id.tool_category_name_text_view);
            mTxtToolName = itemView.findViewById(R.id.tool_name_text_view);
            mToolTime = itemView.findViewById(R.id.tool_time_text_view);
            mInputNote = itemView.findViewById(R.id.input_note);
            mToolTime.setOnClickListener(this);
            mInputNote.setOnClickListener(this);
        }

        /**
         * Looks up the session row for the tool at this holder's current position, so the lookup
         * follows whichever list, filtered or full, is showing.
         */
        private SessionTool savedTool() {
            return MainApplication.get().getDatabaseManager().getSessionToolDao()
                    .getSavedTool(sessionId, mTools.get(getAdapterPosition()).getId());
        }

        @Override
        public void onClick(View view) {
            SessionTool sessionTool = savedTool();
            if (view.getId() == R.id.tool_time_text_view) {
                int hour = 0;
                int minute = 0;
                // The picker opens at 0:00 unless both hours and minutes are already saved.
                if (sessionTool != null && sessionTool.getHours() != null && sessionTool.getMinutes() != null) {
                    hour = sessionTool.getHours();
                    minute = sessionTool.getMinutes();
                }
                // The cast requires mContext to be an AppCompatActivity, as
                // SelectViewToolsActivity is.
                new TimePickerFragment(this, hour, minute)
                        .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "numberPicker");
            } else if (view.getId() == R.id.input_note) {
                String note = sessionTool != null && sessionTool.getNotes() != null ? sessionTool.getNotes() : "";
                // The current note, or "" when there is none, seeds the dialog; the result comes
                // back through onNoteAdded.
                new AddNoteDialog(mContext, this, note).create();
            }
        }

        /**
         * Returns the session's row for this card's tool, a new one (not yet inserted) if none.
         */
        private SessionTool rowToSave() {
            SessionTool sessionTool = savedTool();
            // A new row takes its category, cost and price from the tool at the moment it is first
            // built.
            if (sessionTool == null) {
                Tool tool = mTools.get(getAdapterPosition());
                sessionTool = new SessionTool();
                sessionTool.setSessionId(sessionId);
                sessionTool.setToolId(tool.getId());
                sessionTool.setCategoryId(tool.getCategoryId());
                sessionTool.setCost(tool.getCost());
                sessionTool.setPrice(tool.getPrice());
            }
            return sessionTool;
        }

        private void save(SessionTool sessionTool) {
            // A null id marks a row from rowToSave's new-row branch, which is inserted; a row read
            // back from the DAO is updated instead.
            if (sessionTool.getId() == null)
                MainApplication.get().getDatabaseManager().getSessionToolDao().insert(sessionTool);
            else
                MainApplication.get().getDatabaseManager().getSessionToolDao().update(sessionTool);
            // Refreshing every item reruns onBindViewHolder, which rereads the row and recolours
            // the card.
            notifyDataSetChanged();
        }

        @Override
        public void onTimeSelected(int hour, int minute) {
            // Only hours and minutes change, so a note saved earlier on the same row is kept.
            SessionTool sessionTool = rowToSave();
            sessionTool.setHours(hour);
            sessionTool.setMinutes(minute);
            save(sessionTool);
        }

        @Override
        public void onNoteAdded(String note) {
            // Only the note changes, so a saved time stays; a new row created by a note alone
            // leaves hours and minutes unset, and its card stays white.
            SessionTool sessionTool = rowToSave();
            sessionTool.setNotes(note);
            save(sessionTool);
        }
    }
}
