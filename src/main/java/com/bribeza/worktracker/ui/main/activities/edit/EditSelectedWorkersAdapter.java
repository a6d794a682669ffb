/*
 * Lists the workers selected for a session, showing each worker's name, read from the worker DAO,
 * and their total time, with a search by name. Tapping a card passes the worker id to
 * SwitchToEditActivitiesListener; the delete button passes the id and row position to
 * DeleteWorkerAndActivitiesListener. The adapter never removes rows itself. mOriginalList is set
 * on the first filter run to the list shown at that moment; later runs search it, while
 * mSelectedWorkerList holds the visible subset.
 */
package com.bribeza.worktracker.ui.main.activities.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.session.SessionWorker;
import com.bribeza.worktracker.ui.main.activities.edit.interfaces.DeleteWorkerAndActivitiesListener;
import com.bribeza.worktracker.ui.main.activities.edit.interfaces.SwitchToEditActivitiesListener;

import java.util.ArrayList;
import java.util.List;

public class EditSelectedWorkersAdapter extends RecyclerView.Adapter<EditSelectedWorkersAdapter.ViewHolder> {

  private String TAG = EditSelectedWorkersAdapter.class.getSimpleName();
  private List<SessionWorker> mSelectedWorkerList;
  /**
   * Stays null until the first filter run fills it.
   */
  private List<SessionWorker> mOriginalList;
  private DeleteWorkerAndActivitiesListener mDeleteWorkerAndActivitiesListener;
  private SwitchToEditActivitiesListener mSwitchToEditActivitiesListener;
  private Context mContext;

  EditSelectedWorkersAdapter(List<SessionWorker> selectedWorkerList,
                             Context context,
                             DeleteWorkerAndActivitiesListener deleteCallback,
                             SwitchToEditActivitiesListener switchToEditActivitiesCallback) {
    mSelectedWorkerList = selectedWorkerList;
    mContext = context;
    mDeleteWorkerAndActivitiesListener = deleteCallback;
    mSwitchToEditActivitiesListener = switchToEditActivitiesCallback;
  }

  @NonNull
  @Override
  public EditSelectedWorkersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                  int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.cardview_edit_worker, parent, false);
    return new EditSelectedWorkersAdapter.ViewHolder(itemView);
  }


  @Override
  public void onBindViewHolder(@NonNull EditSelectedWorkersAdapter.ViewHolder holder,
                               int position) {

    // Each bind runs a DAO lookup to turn the worker id into a name.
    holder.mWorkerName.setText(MainApplication.get().getDatabaseManager().getWorkerDao().getWorkerName(mSelectedWorkerList.get(position).getWorkerId()));
    holder.mTotalTime.setText(mSelectedWorkerList.get(position).getTotalTime());
    // Sets the accent color on every bind, because a recycled holder keeps whatever color it last
    // had.
    holder.mTotalTime.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return mSelectedWorkerList == null ? 0 : mSelectedWorkerList.size();
  }

  /**
   * Returns the visible list, which after a search is only the matching subset.
   */
  List<SessionWorker> getSelectedWorkerList() {
    return mSelectedWorkerList;
  }

  Filter getFilter() {

    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults results = new FilterResults();
        ArrayList<SessionWorker> filtered = new ArrayList<>();

        // Only set while null, so it keeps pointing at the first list it captured.
        if (mOriginalList == null) {
          mOriginalList = mSelectedWorkerList;
        }

        // Any non-null query, even "", runs the loop; "" is contained in every name, so an empty
        // query returns all workers.
        if (constraint != null) {
          if (mOriginalList != null) {
            if (mOriginalList.size() > 0) {
              for (SessionWorker givenValues : mOriginalList) {
                // Case-insensitive name match: "an" matches "Anna". Each worker's name is looked
                // up again on every filter run.
                if (MainApplication.get().getDatabaseManager().getWorkerDao().getWorkerName(givenValues.getWorkerId()).toLowerCase().contains(constraint.toString().toLowerCase())) {
                  filtered.add(givenValues);
                }
              }
            }

          }
          results.values = filtered;
        }
        return results;
      }

      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
        // The result list becomes the visible list used by binding, clicks and
        // getSelectedWorkerList.
        mSelectedWorkerList = (ArrayList<SessionWorker>) results.values;
        notifyDataSetChanged();
      }
    };

  }


  /**
   * Inner class so clicks read the adapter's current list and listeners directly.
   */
  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.selected_worker_name_txt)
    TextView         mWorkerName;
    @BindView(R.id.total_selected_time_txt)
    TextView         mTotalTime;
    @BindView(R.id.fab_delete_assigned_worker)
    FloatingActionButton mDeleteWorker;
    @BindView(R.id.cv)
    CardView         mMainLayout;

    @BindString(R.string.label_btn_ok)
    String mLabelOK;
    @BindString(R.string.label_are_you_sure_title)
    String mLabelAreYouSure;
    @BindString(R.string.label_are_you_sure_you_want_to_delete_worker)
    String mLabelAreYouSureDeleteMessage;

    ViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
      // Clicks on the card and on the delete button both come to onClick and are told apart by
      // view id.
      mMainLayout.setOnClickListener(this);
      mDeleteWorker.setOnClickListener(this);
    }

    // card click opens the worker's activities, the delete button removes the worker
    @Override
    public void onClick(View v) {

      // The id and the position both come from the adapter position at click time.
      int workerId = mSelectedWorkerList.get(getAdapterPosition()).getWorkerId();

      int position = getAdapterPosition();

      switch (v.getId()) {
        case R.id.cv:
          // With no listener set, the click does nothing.
          if (mSwitchToEditActivitiesListener != null) {
            mSwitchToEditActivitiesListener.switchToEditActivities(workerId);
          }
          break;

        case R.id.fab_delete_assigned_worker:
          // Sends the worker id and row position; removing the row is up to the listener.
          if (mDeleteWorkerAndActivitiesListener != null) {
            mDeleteWorkerAndActivitiesListener.onDeleteWorkerActivities(workerId, position);
          }
          break;

      }
    }
  }

}
