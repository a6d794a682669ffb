package com.bribeza.worktracker.ui.main.activities.select;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.userdata.Worker;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists workers for selection. Workers already in the session (isExists) are drawn struck through
 * and cannot be toggled. The others toggle a selection that is reported to the listener by worker
 * id.
 */
public class SelectWorkersAdapter extends RecyclerView.Adapter<SelectWorkersAdapter.ViewHolder>{

    private String TAG = "SelectWorkersAdapter";
    private WorkerSelectedListener mCallback;

    private List<Worker> mWorkerList;
    /**
     * Set on the first filter run to the unfiltered list. From then on, mWorkerList holds only the
     * filtered results.
     */
    private  List<Worker> mOriginalList;
    // References context
    private Context mContext;


    SelectWorkersAdapter(Context context, List<Worker> workers, WorkerSelectedListener activityFragment) {
        this.mWorkerList = workers;
        this.mContext = context;
        mCallback = activityFragment;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.worker_name)
        TextView mWorkerName;
        @BindView(R.id.worker_image_badge)
        ImageView mWorkerImageBadge;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Disable selection for added worker
            if (!mWorkerList.get(getAdapterPosition()).isExists()) {
                toggleSelection(getAdapterPosition());
            }
        }
    }

    @Override
    public SelectWorkersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_worker_no_nfc, parent, false);
        return new SelectWorkersAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.mWorkerName.setText(mWorkerList.get(position).getWorkerName());
        // A recycled row starts plain; the branches below set what this worker needs.
        holder.mWorkerName.setPaintFlags(holder.mWorkerName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mWorkerName.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));

        // Workers already in the session get strikethrough and the amber badge. No selection
        // colour is applied to them.
        if (mWorkerList.get(position).isExists()) {
            holder.mWorkerName.setPaintFlags(holder.mWorkerName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_account_circle_amber_700_24dp);
            holder.mWorkerImageBadge.setImageBitmap(bm);

        } else {
            // The selected state lives on the Worker itself, so it is still shown when a row is
            // re-bound after scrolling or filtering.
            if (mWorkerList.get(position).isSelected()) {

                 holder.mWorkerName.setTextColor(mContext.getResources().getColor(R.color.colorAccent));

                 Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_account_circle_amber_700_24dp);
                 holder.mWorkerImageBadge.setImageBitmap(bm);

            } else {

                holder.mWorkerName.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));

                Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_account_circle_grey_700_24dp);
                holder.mWorkerImageBadge.setImageBitmap(bm);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mWorkerList == null ? 0 : mWorkerList.size();
    }

    /**
     * Creates and returns a new Filter for this adapter class.
     *
     * @return Filter
     */
    Filter getFilter() {
        // Matching is a case-insensitive substring test on the worker name, always run against the
        // unfiltered list. An empty constraint matches every name, so "" restores all workers. For
        // example, "an" matches both "Anna" and "Jordan".
        return new Filter() {

            protected Filter.FilterResults performFiltering(CharSequence constraint) {

                Filter.FilterResults results = new Filter.FilterResults();
                // Holds the results of a filtering operation in values
                ArrayList<Worker> FilteredArrayValues = new ArrayList<>();
                // Keep the unfiltered list on first use
                if (mOriginalList == null) {
                    // The first call keeps the full list. Later calls search it rather than the
                    // already narrowed mWorkerList.
                    mOriginalList = mWorkerList;
                }

                if (constraint != null) {
                    // Loop on the original values and see whether on contains
                    // constraint, if so add it to the array list which will
                    // have all the filtered values
                    if (mOriginalList != null && mOriginalList.size() > 0) {
                        for (Worker workerItem : mOriginalList) {
                            if (workerItem.getWorkerName().toLowerCase().contains(constraint.toString().toLowerCase()))
                                FilteredArrayValues.add(workerItem);
                        }
                    }
                    // Values are set only for a non-null constraint.
                    results.values = FilteredArrayValues;
                }
                return results;
            }

            /**
             * Runs on the UI thread
             * @param constraint sent constraint for the filtering operation
             * @param results the Filter.FilterResults object containing the
             *            filtered values.
             */
            protected void publishResults(CharSequence constraint,
                                          Filter.FilterResults results) {
                // Only the displayed list is swapped; mOriginalList keeps every worker.
                mWorkerList = (ArrayList<Worker>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Toggle selection
     *
     * @param pos selected item position
     */
    private void toggleSelection(int pos) {

        // Flips the Worker's selected flag, which follows the worker through filtering, and reports
        // the worker id with the new state.
        if (mWorkerList.get(pos).isSelected()) {
            mWorkerList.get(pos).setSelected(false);
            mCallback.onWorkerSelection(mWorkerList.get(pos).getId(), false);
        } else {
            mCallback.onWorkerSelection(mWorkerList.get(pos).getId(), true);
            mWorkerList.get(pos).setSelected(true);
        }

        // Redraws only this row, so onBindViewHolder picks up the new colour and badge.
        notifyItemChanged(pos);
    }
}
