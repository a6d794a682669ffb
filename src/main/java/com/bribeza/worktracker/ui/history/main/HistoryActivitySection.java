/*
 * Renders one titled group of history entries for a sectioned RecyclerView: a header row showing
 * the title and one card per HistoryItem. The list passed in is read on every bind, and its size
 * is the item count, so changes to it appear on the next rebind. A card with a start time shows
 * start and stop timestamps and an elapsed duration. Otherwise it shows the entry's stored value.
 * It shows a note with its divider only when the note has text.
 */
package com.bribeza.worktracker.ui.history.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribeza.worktracker.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryActivitySection extends StatelessSection {

    private String title;
    private List<HistoryItem> list;

    private SimpleDateFormat simpleDateFormat;

    public HistoryActivitySection(String title, List<HistoryItem> list) {
        // The section library inflates these two layouts and passes the views to getItemViewHolder
        // and getHeaderViewHolder.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.cardview_activity_history_normal)
                .headerResourceId(R.layout.cardview_activity_history_header)
                .build());

        // HH is the 0-23 hour field.
        simpleDateFormat = new SimpleDateFormat("dd-MM-yy HH:mm", Locale.getDefault());
        this.title = title;
        this.list = list;
    }

    @Override
    public int getContentItemsTotal() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        String name = list.get(position).getName();
        String value = list.get(position).getValue();
        String note = list.get(position).getNote();
        long timeStart = list.get(position).getStartTime();
        long timeEnd = list.get(position).getEndTime();

        itemHolder.mActivityName.setText(name);

        // Start and end are in seconds. A start above zero selects the timed layout; otherwise the
        // timer block is hidden and the stored value fills the time field.
        if (timeStart > 0) {
            // Visibility is set in both branches because RecyclerView reuses holders, so a card
            // would otherwise keep the state of the entry it showed before.
            itemHolder.mLinearLayout.setVisibility(View.VISIBLE);
            // Multiplied by 1000 because Date takes milliseconds.
            itemHolder.mActivityStart.setText(simpleDateFormat.format(new Date(timeStart * 1000)));

            if (timeEnd > 0) {
                itemHolder.mActivityTime.setText(getElapsedTime(timeStart, timeEnd));
                itemHolder.mActivityStop.setText(simpleDateFormat.format(new Date(timeEnd * 1000)));
            } else {
                itemHolder.mActivityStop.setText("----");
                itemHolder.mActivityTime.setText("----");
            }

        } else {
            itemHolder.mLinearLayout.setVisibility(View.GONE);
            itemHolder.mActivityTime.setText(value);
        }

        // Whitespace-only notes count as empty, which hides the note and the divider together.
        if (!note.trim().equalsIgnoreCase("")) {
            itemHolder.mActivityNote.setVisibility(View.VISIBLE);
            itemHolder.mSeparator.setVisibility(View.VISIBLE);
            itemHolder.mActivityNote.setText(note);
        } else {
            itemHolder.mActivityNote.setVisibility(View.GONE);
            itemHolder.mSeparator.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

        headerHolder.mHeader.setText(title);
    }

    /**
     * Holder for one entry card; ButterKnife.bind fills the annotated fields through the matching
     * _ViewBinding class.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.activity_name_text_view)
        TextView mActivityName;

        @BindView(R.id.activity_time_text_view)
        TextView mActivityTime;

        @BindView(R.id.activity_note)
        TextView mActivityNote;

        @BindView(R.id.text_view_start)
        TextView mActivityStart;

        @BindView(R.id.text_view_stop)
        TextView mActivityStop;

        @BindView(R.id.note_divider)
        View mSeparator;

        @BindView(R.id.linear_layout_timer)
        LinearLayout mLinearLayout;

        ItemViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tool_header_text_view)
        TextView mHeader;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // Times are in seconds; leftover seconds round the minutes up.
    private String getElapsedTime(long startTime, long endTime) {

        // Example: start 0 and end 3725 give 3,725,000 ms, so hours 1, minutes 2, seconds 5, and
        // the result is "1h:3m". End 3720 leaves seconds at 0 and gives "1h:2m".
        long difference = (endTime * 1000) - (startTime * 1000);
        int hours = (int) (difference / (1000 * 60 * 60));
        int minutes = (int) (difference - (1000 * 60 * 60 * hours)) / (1000 * 60);
        int seconds = (int) (difference - (1000 * 60 * 60 * hours) - (1000 * 60 * minutes)) / 1000;

        // Minutes are not zero-padded, so 65 minutes renders as "1h:5m".
        String time = hours + "h:";
        if (seconds > 0) {
            time += (minutes + 1) + "m";
        } else {
            time += minutes + "m";
        }
        return time;
    }
}
