/*
 * Lists activities as cards that show each one's name and category name, both fetched through DAOs
 * when a row is bound. A press on a card's start button hands that row's activity to the
 * ActivityStartListener. getFilter narrows the shown list by a case-insensitive substring of the
 * activity name. mActivities is the list on screen, while mOriginalList holds the unfiltered list
 * captured on the first filter call, so every later query searches the full set.
 */
package com.bribeza.worktracker.ui.startstop.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.userdata.Activity;
import com.bribeza.worktracker.ui.startstop.interfaces.ActivityStartListener;

import java.util.ArrayList;
import java.util.List;

public class TStartActivitiesAdapter extends RecyclerView.Adapter<TStartActivitiesAdapter.ViewHolder> {
    /**
     * The list on screen: the constructor's list is used as given, and each filter result replaces
     * it with a new list.
     */
    private List<Activity> mActivities;
    private List<Activity> mOriginalList;
    private List<Integer> workerList;
    private ActivityStartListener mActivityStartCallback;

    public TStartActivitiesAdapter(List<Activity> activities, ActivityStartListener activityStartCallback, List<Integer> workerList) {
        mActivities = activities;
        mActivityStartCallback = activityStartCallback;
        this.workerList = workerList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_start_activity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind runs two DAO lookups by id, one for the activity name and one for the category
        // name, rather than reading them from the Activity object.
        holder.mTxtToolName.setText(MainApplication.get().getDatabaseManager().getActivityDao().getActivityName(mActivities.get(position).getId()));

        holder.mTxtCategoryName
                .setText(MainApplication.get().getDatabaseManager().getActivityCategoryDao().getCategoryName(mActivities.get(position).getCategoryId()));

    }

    @Override
    public int getItemCount() {
        // mActivities becomes null when a filter runs with a null query, which this reports as
        // zero rows.
        return mActivities == null ? 0 : mActivities.size();
    }


    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                ArrayList<Activity> filterList = new ArrayList<>();
                // The first call captures the unfiltered list. Typing "pa" and then "pai"
                // therefore filters the full list each time instead of the previous result; the
                // captured list stays intact because publishResults assigns a new list to
                // mActivities.
                if (mOriginalList == null) {
                    mOriginalList = mActivities;
                }
                if (charSequence != null) {
                    if (mOriginalList != null && mOriginalList.size() > 0) {
                        for (Activity activity : mOriginalList) {
                            // Both sides are lowercased, so the query "Pai" matches a name such as
                            // "Painting walls".
                            if (activity.getActivityName().toLowerCase()
                                    .contains(charSequence.toString().toLowerCase()))
                                filterList.add(activity);
                        }
                    }
                    // values is set only for a non-null query; a null query leaves it null.
                    results.values = filterList;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list with the filter output and redraws every row.
                mActivities = (ArrayList<Activity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.activity_category_name_text_view)
        TextView mTxtCategoryName;

        @BindView(R.id.activity_name_text_view)
        TextView mTxtToolName;

        @BindView(R.id.button_start_activity)
        Button mStartActivity;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the start button triggers the callback; tapping elsewhere on the card does
            // nothing.
            mStartActivity.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mActivityStartCallback != null) {
                // The adapter position indexes the currently filtered list, so the activity passed
                // on is the one shown in this row.
                mActivityStartCallback.onActivityStarted(mActivities.get(getAdapterPosition()));
            }
        }
    }
}
