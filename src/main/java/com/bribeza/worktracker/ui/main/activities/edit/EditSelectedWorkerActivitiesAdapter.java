/*
 * Shows one worker's session activities in a RecyclerView, lets each row change its time or note
 * through dialogs, and reports delete clicks to a DeleteActivityListener. Rows read mActivities,
 * while mOriginalList is the unfiltered list that the filter searches by note text and that
 * getActivities returns. Both fields start as the same list, and filtering copies references, so a
 * row edit changes a SessionActivity that mOriginalList also holds. The context must be an
 * AppCompatActivity for the time picker to open.
 */
package com.bribeza.worktracker.ui.main.activities.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.session.SessionActivity;
import com.bribeza.worktracker.ui.dialogs.AddNoteDialog;
import com.bribeza.worktracker.ui.dialogs.AddNoteListener;
import com.bribeza.worktracker.ui.dialogs.TimePickerFragment;
import com.bribeza.worktracker.ui.dialogs.TimeSelectedListener;
import com.bribeza.worktracker.ui.main.activities.edit.interfaces.DeleteActivityListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EditSelectedWorkerActivitiesAdapter extends RecyclerView.Adapter<EditSelectedWorkerActivitiesAdapter.ViewHolder> {

  private String TAG = EditSelectedWorkerActivitiesAdapter.class.getSimpleName();
  /**
   * What rows display; publishResults swaps it for the filtered list, while mOriginalList keeps
   * the full list.
   */
  private List<SessionActivity> mActivities;
  private List<SessionActivity> mOriginalList;
  private Context mContext;
  private DeleteActivityListener mDeleteActivityListener;

  /**
   * The context is cast to AppCompatActivity for the time picker and passed to the note dialog, so
   * it must be an activity context.
   */
  EditSelectedWorkerActivitiesAdapter(List<SessionActivity> activities,
                                      Context context,
                                      DeleteActivityListener callback) {
    mActivities = activities;
    mOriginalList = activities;
    mContext = context;
    mDeleteActivityListener = callback;
  }

  @NonNull
  @Override
  public EditSelectedWorkerActivitiesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                           int viewType) {
    // attachToRoot is false because RecyclerView attaches the row view itself.
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.cardview_edit_activities, parent, false);
    return new EditSelectedWorkerActivitiesAdapter.ViewHolder(itemView);
  }


  @Override
  public void onBindViewHolder(@NonNull EditSelectedWorkerActivitiesAdapter.ViewHolder holder,
                               int position) {

    int minutes = mActivities.get(position).getMinutes();
    int hours = mActivities.get(position).getHours();

  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows rather than failing.
    return mActivities == null ? 0 : mActivities.size();
  }

  /**
   * Returns the unfiltered list, so the caller sees every activity with its edits, whatever search
   * is active.
   */
  public List<SessionActivity> getActivities() {
    return mOriginalList;
  }

  /**
   * Each call builds a new Filter; android.widget.Filter runs performFiltering on a worker thread
   * and publishResults on the UI thread.
   */
  Filter getFilter() {

    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults results = new FilterResults();
        ArrayList<SessionActivity> filtered = new ArrayList<>();

        // If no base list is set yet, the list currently shown becomes the one searched.
        if (mOriginalList == null) {
          mOriginalList = mActivities;
        }

        // An empty query restores the whole original list, so clearing the search box shows every
        // activity again.
        if (constraint == null || constraint.length() == 0) {

          if (Objects.equals(constraint.toString(), "")) {
            results.count = mOriginalList.size();
            results.values = mOriginalList;
          }

        } else {
          if (mOriginalList != null) {
            if (mOriginalList.size() > 0) {
              // A case-insensitive substring test on the note: query "Pai" matches note "paint
              // walls" because both sides are lowercased.
              for (SessionActivity givenValues : mOriginalList) {
                if (givenValues.getNotes().toLowerCase().contains(constraint.toString().toLowerCase())) {
                  filtered.add(givenValues);
                }
              }
            }

          }
          results.values = filtered;
          results.count  = filtered.size();
        }
        return results;
      }

      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces only the displayed list; getActivities still returns mOriginalList.
        mActivities = (ArrayList<SessionActivity>) results.values;
        notifyDataSetChanged();
      }
    };
  }

  /**
   * Inner class, so it reads the adapter's mActivities and listeners directly; it also receives
   * the results of the time picker and the note dialog.
   */
  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
      TimeSelectedListener, AddNoteListener {

    @BindView(R.id.activity_name_text_view)
    TextView         mActivityName;
    @BindView(R.id.activity_category_name_text_view)
    TextView         mActivityCategoryName;
    @BindView(R.id.input_note)
    TextView         mEditNote;
    @BindView(R.id.activity_time_text_view)
    TextView         mActivityTime;
    @BindView(R.id.fab_delete_activity)
    FloatingActionButton mDeleteActivity;

    ViewHolder(View itemView) {
      super(itemView);
      // Binding must come before the listeners are set, because the view fields are null until
      // bind fills them.
      ButterKnife.bind(this, itemView);

      mActivityTime.setOnClickListener(this);
      mEditNote.setOnClickListener(this);
      mDeleteActivity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

      // The row's current adapter position, read at click time, is the index into mActivities.
      int position = getAdapterPosition();

      switch (v.getId()) {
        case R.id.fab_delete_activity:
          int activityId = mActivities.get(position).getActivityId();
          Long sessionId = mActivities.get(position).getSessionId();
          if (mDeleteActivityListener != null) {
            // Sends the activity id, session id and row position; the adapter does not remove the
            // row, that is left to the listener.
            mDeleteActivityListener.onDeleteActivity(activityId, sessionId, position);
          }
          break;

        case R.id.activity_time_text_view:
          // This holder receives onTimeSelected; the arguments Bundle is empty.
          DialogFragment timePicker = new TimePickerFragment(this);
          Bundle b = new Bundle();
          timePicker.setArguments(b);

          // Opening the picker needs the support fragment manager, so mContext must be an
          // AppCompatActivity or this cast throws.
          FragmentManager supportFragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
          timePicker.show(supportFragmentManager, "numberPicker");
          break;

        case R.id.input_note:
          // The current note is passed in so the dialog starts from it; the new text comes back
          // through onNoteAdded.
          AddNoteDialog addNoteDialog = new AddNoteDialog(mContext, this,
              mActivities.get(position).getNotes());
          addNoteDialog.create();
          break;
      }

    }

    /**
     * A pick of 0 hours 0 minutes is ignored and the old time stays; 0 hours 30 minutes is stored.
     */
    @Override
    public void onTimeSelected(int hours, int minutes) {

      //don't send in empty values
      if (hours != 0 || minutes != 0) {
        // Writes into the SessionActivity object, which is the same object mOriginalList holds.
        mActivities.get(getAdapterPosition()).setHours(hours);
        mActivities.get(getAdapterPosition()).setMinutes(minutes);
        notifyDataSetChanged();
      }

    }

    @Override
    public void onNoteAdded(String note) {
      // Unlike time, any note string the dialog returns, empty included, replaces the old note.
      mActivities.get(getAdapterPosition()).setNotes(note);
      notifyDataSetChanged();
    }
  }

}
