/*
 * Shows tool history entries in a RecyclerView, one card each with the entry's name, its value in
 * the time field, and its note under a divider when the note is non-empty. Items come straight
 * from the list supplied at construction, so its size sets the row count.
 */
package com.bribeza.worktracker.ui.history.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribeza.worktracker.R;

import java.util.List;

public class HistoryToolAdapter extends RecyclerView.Adapter<HistoryToolAdapter.ViewHolder> {

    private String TAG = "HistoryToolAdapter";

    private Context mContext;
    private List<HistoryItem> historyItems;

    public HistoryToolAdapter(List<HistoryItem> historyItems, Context mContext) {
        this.mContext = mContext;
        this.historyItems = historyItems;
    }

    @Override
    public HistoryToolAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_tools_history_normal, parent, false);
        return new HistoryToolAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryToolAdapter.ViewHolder holder, int position) {

        holder.mToolName.setText(historyItems.get(position).getName());
        holder.mToolTime.setText(historyItems.get(position).getValue());

        // Unlike the activity section, the note is not trimmed here, so a note of only spaces
        // still shows with its divider.
        if (historyItems.get(position) != null && !historyItems.get(position).getNote().equalsIgnoreCase("")) {
            // Both branches set visibility so that a reused holder does not keep the previous
            // entry's note state.
            holder.mNote.setVisibility(View.VISIBLE);
            holder.mSeparator.setVisibility(View.VISIBLE);
            holder.mNote.setText(historyItems.get(position).getNote());
        } else {
            holder.mNote.setVisibility(View.GONE);
            holder.mSeparator.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return historyItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tool_name_text_view)
        TextView mToolName;

        @BindView(R.id.tool_time_text_view)
        TextView mToolTime;

        @BindView(R.id.tool_note)
        TextView mNote;

        @BindView(R.id.note_divider)
        View mSeparator;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
