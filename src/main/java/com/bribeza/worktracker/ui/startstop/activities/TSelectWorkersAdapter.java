/*
 * Shows the worker list as cards and lets the user tick workers on and off. mWorkerList is what is
 * displayed. The first filtering run keeps the full list in mOriginalList, and each filter result
 * then replaces mWorkerList with the matching workers from that full list. Tapping a row's name
 * flips the worker's selected flag, reports the change through WorkerSelectedListener and redraws
 * the row. Workers flagged as existing are drawn struck through and cannot be toggled.
 */
package com.bribeza.worktracker.ui.startstop.activities;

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
import com.bribeza.worktracker.ui.main.activities.select.WorkerSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class TSelectWorkersAdapter extends RecyclerView.Adapter<TSelectWorkersAdapter.ViewHolder> {


    private List<Worker> mWorkerList;

    private WorkerSelectedListener mCallback;
    /**
     * Set on the first filtering run and not changed afterwards, so later filters search the
     * complete list instead of an earlier result.
     */
    private List<Worker> mOriginalList;

    /**
     * Used for colors and bitmap decoding in onBindViewHolder.
     */
    private Context mContext;

    private String TAG = "TSelectWorkersAdapter";

    TSelectWorkersAdapter(Context mContext, List<Worker> workerList,
                          WorkerSelectedListener callback) {
        this.mWorkerList = workerList;
        this.mContext = mContext;
        this.mCallback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_workers, parent, false);

        return new TSelectWorkersAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Worker currentWorker = mWorkerList.get(position);

        holder.mWorkerName.setText(currentWorker.getWorkerName());
        // A recycled row starts plain; the branches below set what this worker needs.
        holder.mWorkerName.setPaintFlags(holder.mWorkerName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mWorkerName.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));

        // Existing wins over selected: a worker that is both gets the strike-through, the amber
        // badge and the dark default color set above. A selected worker gets the accent color and
        // the amber badge, and any other worker gets the grey badge.
        if (mWorkerList.get(position).isExists()) {
            holder.mWorkerName.setPaintFlags(holder.mWorkerName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The badge bitmap is decoded from resources again on every bind.
            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.ic_account_circle_amber_700_24dp);
            holder.mWorkerImageBadge.setImageBitmap(icon);
        } else if (mWorkerList.get(position).isSelected()) {
            holder.mWorkerName.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.ic_account_circle_amber_700_24dp);
            holder.mWorkerImageBadge.setImageBitmap(icon);
        } else {
            holder.mWorkerName.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.ic_account_circle_grey_700_24dp);
            holder.mWorkerImageBadge.setImageBitmap(icon);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. The list becomes null when a filter runs with a null
        // constraint, because results.values is then never set.
        return (mWorkerList == null) ? 0 : mWorkerList.size();
    }

    Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Worker> filteredList = new ArrayList<>();
                // The first run captures the unfiltered list, and later runs reuse it, because by
                // then mWorkerList may hold only an earlier result.
                if (mOriginalList == null) {
                    mOriginalList = mWorkerList;
                }

                if (constraint != null) {
                    if (mOriginalList != null && mOriginalList.size() > 0) {
                        for (final Worker workerModel : mOriginalList) {
                            if (workerModel.getWorkerName().toLowerCase().contains(constraint.toString()
                                    .toLowerCase())) {
                                filteredList.add(workerModel);
                            }
                        }
                    }
                    // A non-null constraint always yields a list; when it is empty, no rows are
                    // shown.
                    results.values = filteredList;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread and swaps the displayed list wholesale, so positions later
                // passed to toggleSelection refer to the filtered list.
                mWorkerList = (ArrayList<Worker>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private void toggleSelection(int pos) {

        // Each tap flips the Worker's selected flag, which follows the worker through filtering.
        // The callback follows the same new state.
        if (mWorkerList.get(pos).isSelected()) {
            mWorkerList.get(pos).setSelected(false);
            mCallback.onWorkerSelection(mWorkerList.get(pos).getId(), false);

        } else {
            mCallback.onWorkerSelection(mWorkerList.get(pos).getId(), true);
            mWorkerList.get(pos).setSelected(true);
        }
        // Rebinds only this row, which picks up its new color and badge from onBindViewHolder.
        notifyItemChanged(pos);
    }

    public List<Worker> getWorkersList() {
        // Returns the list now on screen, which after filtering holds only the matches.
        return this.mWorkerList;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.worker_name)
        TextView mWorkerName;
        @BindView(R.id.worker_image_badge)
        ImageView mWorkerImageBadge;
        @BindView(R.id.nfc_logo_info)
        ImageView mNFCLogoInfo;


        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Both the name and the NFC logo send their taps to onClick, which acts only on the
            // name.
            mWorkerName.setOnClickListener(this);
            mNFCLogoInfo.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // workers that already started an activity cannot be selected again
            if (v.getId() == R.id.worker_name && !mWorkerList.get(getAdapterPosition()).isExists()) {
                toggleSelection(getAdapterPosition());
            }

        }
    }
}
