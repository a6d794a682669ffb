package com.bribeza.worktracker.ui.history.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.enumeration.SessionType;
import com.bribeza.worktracker.ui.dialogs.CommentDialog;
import com.bribeza.worktracker.ui.dialogs.InfoDismissDialog;
import com.bribeza.worktracker.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the history list with WorkSession rows. Each row shows the project name, the start date
 * and icon buttons whose drawable and string tag reflect what the session holds. The filter swaps
 * the shown list for a subset.
 */
public class MainHistoryAdapter extends RecyclerView.Adapter<MainHistoryAdapter.ViewHolder> {
    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_history2, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull MainHistoryAdapter.ViewHolder holder, int position) {

        WorkSession workSession = mSessionHistory.get(position);

        Long sentAt = workSession.getSentAt();

        holder.mForProject.setText(MainApplication.get().getDatabaseManager().getProjectDao().getProjectName(workSession.getProjectId()));

        // When startedAt is null the date text is cleared.
        if (workSession.getStartedAt() != null) {
            long sessionDate = workSession.getStartedAt();
            holder.mScheduledDate.setText(Utils.convertFromUnixTimeStampToDate(sessionDate));
        } else {
            holder.mScheduledDate.setText("");
        }

        // The status icon has three states, mirrored in its tag: "-1" when status is not above 0,
        // "0" when status is above 0 but sentAt is null or not positive, and "1" when sentAt is
        // positive.
        if(workSession.getStatus()>0) {
            if (sentAt!=null && sentAt > 0) {
                holder.mBtnStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_check_circle_green_a700_24dp));
                holder.mBtnStatus.setTag("1");
            } else {
                holder.mBtnStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_sync_cyan_700_24dp));
                holder.mBtnStatus.setTag("0");
            }
        } else {
            holder.mBtnStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pending));
            holder.mBtnStatus.setTag("-1");
        }

        // Tags "1" and "0" here are what onClick checks: only "1" forwards to the listener, so
        // grey icons ignore taps. Every branch sets a tag because holders are reused across rows.
        if (MainApplication.get().getDatabaseManager().getSessionActivityDao().getSavedActivities(mSessionHistory.get(position).getSessionId()) > 0) {
            holder.mBtnHistoryActivities.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_select_all_amber_700_24dp));
            holder.mBtnHistoryActivities.setTag("1");
        } else {
            holder.mBtnHistoryActivities.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_select_all_grey_400_24dp));
            holder.mBtnHistoryActivities.setTag("0");
        }

        // Timer sessions hide the materials button. The other branches set VISIBLE explicitly,
        // because a reused holder may have been hidden by an earlier Timer row.
        if(mSessionHistory.get(position).getSessionType() == SessionType.Timer.ordinal()) {
            holder.mBtnHistoryMaterials.setVisibility(View.GONE);
        } else if (MainApplication.get().getDatabaseManager().getSessionMaterialDao().getSavedMaterials(mSessionHistory.get(position).getSessionId()) > 0) {
            holder.mBtnHistoryMaterials.setVisibility(View.VISIBLE);
            holder.mBtnHistoryMaterials.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_amber_700_24dp));
            holder.mBtnHistoryMaterials.setTag("1");
        } else {
            holder.mBtnHistoryMaterials.setVisibility(View.VISIBLE);
            holder.mBtnHistoryMaterials.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_grey_400_24dp));
            holder.mBtnHistoryMaterials.setTag("0");
        }

        if (MainApplication.get().getDatabaseManager().getSessionToolDao().getSavedTools(mSessionHistory.get(position).getSessionId()) > 0) {
            holder.mBtnHistoryTools.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_tools_materials));
            holder.mBtnHistoryTools.setTag("1");
        } else {
            holder.mBtnHistoryTools.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_tools_materials_grey_400_24dp));
            holder.mBtnHistoryTools.setTag("0");
        }

        // The same Timer rule applies to the comment button. Any non-empty picture name or comment
        // makes it amber with tag "1".
        if(mSessionHistory.get(position).getSessionType() == SessionType.Timer.ordinal()) {
            holder.mBtnHistoryComment.setVisibility(View.GONE);
        } else {
                holder.mBtnHistoryComment.setVisibility(View.VISIBLE);
                boolean commentAvailability = false;

                if (mSessionHistory.get(position).getPicture1Name() != null && !mSessionHistory.get(position).getPicture1Name().equalsIgnoreCase("")) {
                    commentAvailability = true;
                }
                if (mSessionHistory.get(position).getPicture2Name() != null && !mSessionHistory.get(position).getPicture2Name().equalsIgnoreCase("")) {
                    commentAvailability = true;
                }
                if (mSessionHistory.get(position).getPicture3Name() != null && !mSessionHistory.get(position).getPicture3Name().equalsIgnoreCase("")) {
                    commentAvailability = true;
                }
                if (mSessionHistory.get(position).getComment() != null && !mSessionHistory.get(position).getComment().equalsIgnoreCase("")) {
                    commentAvailability = true;
                }
                if (commentAvailability) {
                    holder.mBtnHistoryComment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_insert_comment_amber_700_24dp));
                    holder.mBtnHistoryComment.setTag("1");
                } else {
                    holder.mBtnHistoryComment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_insert_comment_grey_400_24dp));
                    holder.mBtnHistoryComment.setTag("0");
                }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (mSessionHistory == null ? 0 : mSessionHistory.size());
    }

    /**
     * Returns the list currently shown by reference. After filtering this is the filtered subset.
     */
    List<WorkSession> getHistoryWorksessions() {
        return mSessionHistory;
    }

    /**
     * Serves as the click listener for all six buttons. Positions are read at click time through
     * getAdapterPosition, so moves after binding are reflected.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.projectName) TextView mForProject;
        @BindView(R.id.scheduledDate) TextView mScheduledDate;
        @BindView(R.id.img_btn_status) ImageButton mBtnStatus;
        @BindView(R.id.img_btn_tools) ImageButton mBtnHistoryTools;
        @BindView(R.id.img_btn_materials) ImageButton mBtnHistoryMaterials;
        @BindView(R.id.img_btn_activities) ImageButton mBtnHistoryActivities;
        @BindView(R.id.img_btn_comments) ImageButton mBtnHistoryComment;
        @BindView(R.id.img_btn_delete) ImageButton mBtnDelete;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            mBtnStatus.setOnClickListener(this);
            mBtnHistoryActivities.setOnClickListener(this);
            mBtnHistoryMaterials.setOnClickListener(this);
            mBtnHistoryTools.setOnClickListener(this);
            mBtnHistoryComment.setOnClickListener(this);
            mBtnDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A row that is being removed or rebound has no position; the tap is dropped.
            if (position == RecyclerView.NO_POSITION)
                return;
            Long sessionId = mSessionHistory.get(position).getSessionId();

            // option ids: 0 = activities, 1 = materials, 2 = tools
            switch (view.getId()) {
                case R.id.img_btn_activities:
                    if (mHistoryListListener != null && view.getTag().toString().equalsIgnoreCase("1"))
                        mHistoryListListener.onHistoryItemClickListener(sessionId, 0);
                    break;
                case R.id.img_btn_materials:
                    if (mHistoryListListener != null && view.getTag().toString().equalsIgnoreCase("1"))
                        mHistoryListListener.onHistoryItemClickListener(sessionId, 1);
                    break;
                case R.id.img_btn_tools:
                    if (mHistoryListListener != null && view.getTag().toString().equalsIgnoreCase("1"))
                        mHistoryListListener.onHistoryItemClickListener(sessionId, 2);
                    break;
                case R.id.img_btn_comments:
                    // Comments are shown here in a dialog rather than passed to the listener.
                    if ( view.getTag().toString().equalsIgnoreCase("1")) {
                        String comment = mSessionHistory.get(getAdapterPosition()).getComment();
                        String pictureName1 = mSessionHistory.get(getAdapterPosition()).getPicture1Name();
                        String pictureName2 = mSessionHistory.get(getAdapterPosition()).getPicture2Name();
                        String pictureName3 = mSessionHistory.get(getAdapterPosition()).getPicture3Name();
                        if (comment != null || pictureName1 != null || pictureName2 != null || pictureName3 != null) {
                            new CommentDialog(mContext, comment, pictureName1, pictureName2, pictureName3).create();
                        } else {
                            new InfoDismissDialog(mContext, mContext.getString(R.string.label_no_comments)).create();
                        }
                    }
                    break;
                case R.id.img_btn_delete:
                    // The position is passed along with the id so the caller can remove that row.
                    mHistoryListListener.onHistoryItemDeleteListener(sessionId, position);
                    break;
                default:
                    break;
            }
        }
    }

    public Filter getFilter(){
        Filter filterValue = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<WorkSession> mFilterList = new ArrayList<>();
                // The first filter run keeps the list shown at that moment in mOriginalList. Later
                // runs always filter from it, so both narrowing and widening a query work. It is
                // the same list reference, not a copy.
                if (mOriginalList == null)
                    mOriginalList = mSessionHistory;

                // A null constraint leaves results.values null. publishResults then stores null,
                // and getItemCount reports 0.
                if (constraint != null) {
                    if (mOriginalList != null && mOriginalList.size() > 0) {
                        for (final WorkSession history : mOriginalList) {
                            // The match is a case-insensitive substring of the project name, so
                            // "ham" matches "Hamburg Site" and an empty query keeps every row.
                            // performFiltering runs on a worker thread, so this lookup happens off
                            // the UI thread.
                            if (MainApplication.get().getDatabaseManager().getProjectDao().getProjectName(history.getProjectId()).toLowerCase().contains(constraint.toString().toLowerCase()))
                                mFilterList.add(history);
                        }
                    }
                    results.values = mFilterList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls this on the UI thread, which is where the list may be replaced and
                // the adapter notified.
                mSessionHistory = (ArrayList<WorkSession>) results.values;
                notifyDataSetChanged();
            }
        };
        return filterValue;
    }


    private String TAG = "MainHistoryAdapter";
    private List<WorkSession> mOriginalList;
    private List<WorkSession> mSessionHistory;
    private HistoryListListener mHistoryListListener;
    private Context mContext;

    /**
     * The given list is kept by reference and is the one shown until a filter runs.
     */
    public MainHistoryAdapter(List<WorkSession> historyDetails, Context context, HistoryListListener listener) {
        this.mSessionHistory = historyDetails;
        this.mContext = context;
        this.mHistoryListListener = listener;
    }
}
