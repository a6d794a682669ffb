/*
 * Shows a project's activities as cards in a RecyclerView and records the time and notes spent on
 * each one for a single work session. Each row's look comes from the saved SessionActivity of the
 * first id in the shared worker-id list. Tapping a row's time or note field opens a time picker or
 * note dialog. Their callbacks write the value for every worker in the list, creating missing
 * SessionWorker and SessionActivity records, and then redraw the list. A Filter narrows the shown
 * rows by activity name while keeping the full list for reset.
 */
package com.bribeza.worktracker.ui.main.activities.select;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.session.SessionActivity;
import com.bribeza.worktracker.database.session.SessionWorker;
import com.bribeza.worktracker.database.userdata.Activity;
import com.bribeza.worktracker.ui.dialogs.AddNoteDialog;
import com.bribeza.worktracker.ui.dialogs.AddNoteListener;
import com.bribeza.worktracker.ui.dialogs.TimePickerFragment;
import com.bribeza.worktracker.ui.dialogs.TimeSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectActivitiesAdapter extends RecyclerView.Adapter<SelectActivitiesAdapter.ViewHolder> {

    /**
     * Full list as passed in. The filter searches it and resets to it, and getSelectedActivities
     * returns it.
     */
    private List<Activity> mOriginalList;
    /**
     * List currently displayed, which publishResults replaces with filter results. All positions
     * index into this list, not the original.
     */
    private List<Activity> mActivities;
    private Context mContext;
    /**
     * The same list object the caller passed in. Index 0 decides whose saved values the rows
     * display, while time and note edits are written for every id.
     */
    private ArrayList<Integer> selectedWorkers;
    private String TAG = "SelectActivitiesAdapter";
    private long sessionId = 0;

    SelectActivitiesAdapter(List<Activity> activityList,
                            ArrayList<Integer> workersId,
                            Context context,
                            long sessionId) {
        mActivities = activityList;
        mOriginalList = activityList;
        mContext = context;
        selectedWorkers = workersId;
        // When no worker was chosen, the worker id looked up for the session's project is added.
        // This keeps get(0) valid in binding and clicks, and it also changes the caller's list,
        // since it is the same object.
        if (workersId.size() == 0){
            int projectId = MainApplication.get().getDatabaseManager().getWorkSessionDao().get(sessionId).getProjectId();
            int worker = MainApplication.get().getDatabaseManager().getWorkerDao().getWorkerId(projectId);
            workersId.add(worker);
        }
        this.sessionId = sessionId;
    }

    @NonNull
    @Override
    public SelectActivitiesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_activities, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The category name is queried from the database by category id on every bind.
        holder.mTxtToolName.setText(mActivities.get(position).getActivityName());
        holder.mTxtCategoryName
                .setText(MainApplication
                        .get()
                        .getDatabaseManager()
                        .getActivityCategoryDao()
                        .getCategoryName(mActivities.get(position).getCategoryId()));

        // Saved record for this session, activity and the first selected worker, or null when
        // nothing has been recorded yet.
        SessionActivity sessionActivity = MainApplication.get().getDatabaseManager().getSessionActivityDao().getSavedActivity(
                sessionId,
                mActivities.get(position).getId(),
                selectedWorkers.get(0));
        // A saved time with both parts present and not 0h 0m turns the card cyan with white text
        // and icons. Otherwise the row gets white, black and amber. Every style is set on each
        // bind because a recycled holder keeps the previous row's look.
        if (sessionActivity != null && (sessionActivity.getMinutes() != null && sessionActivity.getHours() != null)) {
            int minute = sessionActivity.getMinutes();
            int hour = sessionActivity.getHours();
            if (hour == 0 && minute == 0) {
                holder.mActivityTime.setText("");
                holder.mCardViewSelectActivities.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                holder.mTxtToolName.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                holder.mInputNote.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                holder.mActivityTime.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                holder.mTxtCategoryName.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                holder.mActivityTime.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_timer_amber_700_24dp),null,null,null);
                holder.mTxtToolName.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_work_amber_a700_24dp),null,null,null);
                holder.mInputNote.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_note_add_amber_700_24dp),null,null,null);
            }else{
                // For example, 2 hours and 5 minutes shows as "2h : 5m", with minutes not
                // zero-padded.
                holder.mActivityTime.setText(hour + "h : " + minute+ "m");
                holder.mCardViewSelectActivities.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorCyan));
                holder.mTxtToolName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                holder.mInputNote.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                holder.mActivityTime.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                holder.mTxtCategoryName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                holder.mActivityTime.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_timer_white_24dp),null,null,null);
                holder.mTxtToolName.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_work_white_24dp),null,null,null);
                holder.mInputNote.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_note_add_white_24dp),null,null,null);

            }
        }else{
            holder.mActivityTime.setText("");
            holder.mCardViewSelectActivities.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.mTxtToolName.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            holder.mInputNote.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            holder.mActivityTime.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            holder.mTxtCategoryName.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            holder.mActivityTime.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_timer_amber_700_24dp),null,null,null);
            holder.mTxtToolName.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_work_amber_a700_24dp),null,null,null);
            holder.mInputNote.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_note_add_amber_700_24dp),null,null,null);
        }
        // The note is cleared explicitly when absent, so a recycled holder never shows another
        // row's note.
        if (sessionActivity != null && sessionActivity.getNotes() != null) {
            String mActivityNote = sessionActivity.getNotes();
            holder.mInputNote.setText(mActivityNote);
        }else{
            holder.mInputNote.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null displayed list counts as zero rows.
        return mActivities == null ? 0 : mActivities.size();
    }

    /**
     * The row holder also listens to its own time and note fields and to the dialogs they open, so
     * the callbacks find their activity through getAdapterPosition.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TimeSelectedListener, AddNoteListener {
        @BindView(R.id.input_note)
        EditText mInputNote;
        @BindView(R.id.activity_category_name_text_view)
        TextView mTxtCategoryName;
        @BindView(R.id.activity_name_text_view)
        TextView mTxtToolName;
        @BindView(R.id.activity_time_text_view)
        EditText mActivityTime;
        @BindView(R.id.card_view_select_activities)
        CardView mCardViewSelectActivities;
        @BindString(R.string.hint_note)
        String mHintNote;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Clicks on the time and note fields open dialogs rather than relying on typing into
            // the fields.
            mActivityTime.setOnClickListener(this);
            mInputNote.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Prefills the dialogs from the first selected worker's saved record for this row.
            SessionActivity sessionActivity = MainApplication.get().getDatabaseManager().getSessionActivityDao().getSavedActivity(
                    sessionId,
                    mActivities.get(getAdapterPosition()).getId(),
                    selectedWorkers.get(0));
            switch (view.getId()) {
                case R.id.activity_time_text_view:
                    // Starts at 0:00 unless both hours and minutes were saved.
                    int hour = 0;
                    int minute = 0;
                    if (sessionActivity != null
                            && (sessionActivity.getHours() != null && sessionActivity.getMinutes() != null)) {
                        hour = sessionActivity.getHours();
                        minute = sessionActivity.getMinutes();
                    }
                    TimePickerFragment timePickerDialog = new TimePickerFragment(this, hour, minute);
                    // The context must be an AppCompatActivity, since the picker is shown through
                    // its support fragment manager.
                    timePickerDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "numberPicker");
                    break;
                case R.id.input_note:
                    String note = "";
                    if (sessionActivity != null
                            && sessionActivity.getNotes() != null){
                        note = sessionActivity.getNotes();
                    }
                    // The dialog gets this holder as its listener, so the entered text arrives in
                    // onNoteAdded.
                    AddNoteDialog addNoteDialog = new AddNoteDialog(mContext, this, note);
                    addNoteDialog.create();
                    break;
            }
        }

        /**
         * Writes the picked time for this row's activity to each selected worker. The worker is
         * first added to the session if missing. Then the SessionActivity is updated, or inserted
         * with the activity's category, cost and price copied at that moment. With workers [3, 7]
         * and 1h 30m picked, two records end up with hours 1 and minutes 30.
         */
        @Override
        public void onTimeSelected(int hour, int minute) {
            for (int i = 0; i < selectedWorkers.size(); i++){
                SessionWorker sessionWorker = MainApplication.get().getDatabaseManager().getSessionWorkerDao().getWorker(sessionId, selectedWorkers.get(i));
                if (sessionWorker == null){
                    sessionWorker = new SessionWorker();
                    sessionWorker.setSessionId(sessionId);
                    sessionWorker.setWorkerId(selectedWorkers.get(i));
                    MainApplication.get().getDatabaseManager().getSessionWorkerDao().insert(sessionWorker);
                }
                SessionActivity sessionActivity = MainApplication.get().getDatabaseManager().getSessionActivityDao().getSavedActivity(
                        sessionId,
                        mActivities.get(getAdapterPosition()).getId(),
                        selectedWorkers.get(i));
                if (sessionActivity == null){
                    sessionActivity = new SessionActivity();
                    sessionActivity.setActivityId(mActivities.get(getAdapterPosition()).getId());
                    sessionActivity.setCategoryId(mActivities.get(getAdapterPosition()).getCategoryId());
                    sessionActivity.setCost(mActivities.get(getAdapterPosition()).getCost());
                    sessionActivity.setPrice(mActivities.get(getAdapterPosition()).getPrice());
                    sessionActivity.setSessionId(sessionId);
                    sessionActivity.setWorkerId(selectedWorkers.get(i));
                    sessionActivity.setHours(hour);
                    sessionActivity.setMinutes(minute);
                    MainApplication.get().getDatabaseManager().getSessionActivityDao().insert(sessionActivity);
                }else{
                    sessionActivity.setHours(hour);
                    sessionActivity.setMinutes(minute);
                    MainApplication.get().getDatabaseManager().getSessionActivityDao().update(sessionActivity);
                }
            }
            // Rebinds every row so the card colour and time text reflect the stored values.
            notifyDataSetChanged();
        }

        /**
         * Same per-worker upsert as onTimeSelected, but it sets only the note and leaves any saved
         * time as it is.
         */
        @Override
        public void onNoteAdded(String note) {
            for (int i = 0; i < selectedWorkers.size(); i++){
                SessionWorker sessionWorker = MainApplication.get().getDatabaseManager().getSessionWorkerDao().getWorker(sessionId, selectedWorkers.get(i));
                if (sessionWorker == null){
                    sessionWorker = new SessionWorker();
                    sessionWorker.setSessionId(sessionId);
                    sessionWorker.setWorkerId(selectedWorkers.get(i));
                    MainApplication.get().getDatabaseManager().getSessionWorkerDao().insert(sessionWorker);
                }
                SessionActivity sessionActivity = MainApplication.get().getDatabaseManager().getSessionActivityDao().getSavedActivity(
                        sessionId,
                        mActivities.get(getAdapterPosition()).getId(),
                        selectedWorkers.get(i));
                if (sessionActivity == null){
                    sessionActivity = new SessionActivity();
                    sessionActivity.setActivityId(mActivities.get(getAdapterPosition()).getId());
                    sessionActivity.setCategoryId(mActivities.get(getAdapterPosition()).getCategoryId());
                    sessionActivity.setCost(mActivities.get(getAdapterPosition()).getCost());
                    sessionActivity.setPrice(mActivities.get(getAdapterPosition()).getPrice());
                    sessionActivity.setSessionId(sessionId);
                    sessionActivity.setWorkerId(selectedWorkers.get(i));
                    sessionActivity.setNotes(note);
                    MainApplication.get().getDatabaseManager().getSessionActivityDao().insert(sessionActivity);
                }else{
                    sessionActivity.setNotes(note);
                    MainApplication.get().getDatabaseManager().getSessionActivityDao().update(sessionActivity);
                }

            }
            notifyDataSetChanged();
        }
    }

    /**
     * Builds a new Filter on each call, and that filter reads and replaces this adapter's lists.
     */
    public Filter getFilter() {
        return new Filter() {
            //run on background thread
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                List<Activity> filterList = new ArrayList<>();
                // Without an original list, the currently displayed list becomes the base for
                // searching.
                if (mOriginalList == null) {
                    mOriginalList = mActivities;
                }
                // An empty query restores the full original list.
                if (charSequence == null || charSequence.length() == 0) {
                    if (Objects.equals(charSequence.toString(), "")) {
                        filterResults.count = mOriginalList.size();
                        filterResults.values = mOriginalList;
                    }
                } else {
                    if (mOriginalList != null
                            && mOriginalList.size() > 0) {
                        for (Activity field : mOriginalList) {
                            // Case-insensitive substring match on the activity name, so the query
                            // "pain" keeps "Painting" and "Repaint".
                            if (field.getActivityName().toLowerCase().contains(charSequence.toString().toLowerCase())) {

                                filterList.add(field);
                            }
                        }
                    }
                    filterResults.values = filterList;
                    filterResults.count = filterList.size();
                }
                return filterResults;
            }

            //Automatic on UI thread
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps only the displayed list. The original stays intact, so each later query
                // searches every activity.
                mActivities = (ArrayList<Activity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the full list, not the filtered one.
     */
    List<Activity> getSelectedActivities() {
        return mOriginalList;
    }
}
