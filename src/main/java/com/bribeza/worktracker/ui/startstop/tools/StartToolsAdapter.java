/*
 * Shows the tools that can be started as cards, each with the tool name and a category name
 * fetched from the database when the card is bound. The filter narrows the shown list by tool
 * name, always searching the list it captured the first time it ran. A tap on a card's start
 * button sends the tool at that position to the ToolStartedListener, which is the activity.
 */
package com.bribeza.worktracker.ui.startstop.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.userdata.Tool;
import com.bribeza.worktracker.ui.startstop.interfaces.ToolStartedListener;

import java.util.ArrayList;
import java.util.List;

/***
 * Adapter for displaying tools that can be started
 */
public class StartToolsAdapter extends RecyclerView.Adapter<StartToolsAdapter.ViewHolder> {

    /**
     * The list now on screen, which the filter results replace; positions in onBindViewHolder and
     * onClick refer to it.
     */
    private List<Tool> mToolsList;
    /**
     * Captured on the first filter run, so typing "dr" and then "d" still searches every tool, not
     * just the "dr" matches.
     */
    private List<Tool> mOriginalList;
    private ToolStartedListener mCallback;
    private Context mContext;

    // constructor


    StartToolsAdapter(List<Tool> allTools, ToolStartedListener callback, Context context) {
        // The list is held, not copied, so it is the same list the activity built after removing
        // tools already started.
        this.mToolsList = allTools;
        this.mCallback = callback;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_start_tool, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Tool currentTool = mToolsList.get(position);
        holder.mTxtToolName.setText(currentTool.getToolName());
        // One database lookup on every bind, including when a recycled card is reused.
        String categoryName = MainApplication.get().getDatabaseManager().getToolCategoryDao().getCategoryName(currentTool.getCategoryId().intValue());

        holder.mTxtCategoryName.setText(categoryName);

    }

    @Override
    public int getItemCount() {
        // A null list, which an empty filter result could leave, is shown as zero rows.
        return mToolsList == null ? 0 : mToolsList.size();
    }

    /***
     * Filter method
     */
    Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                ArrayList<Tool> filterList = new ArrayList<>();
                if (mOriginalList == null) {
                    // The first call records the unfiltered list before any results replace
                    // mToolsList.
                    mOriginalList = mToolsList;
                }
                if (charSequence != null) {
                    if (mOriginalList != null && mOriginalList.size() > 0) {
                        for (Tool tool : mOriginalList) {
                            // Both sides are lowercased, so matching ignores case, and an empty
                            // query keeps every tool.
                            if (tool.getToolName().toLowerCase()
                                    .contains(charSequence.toString().toLowerCase()))
                                filterList.add(tool);
                        }
                    }
                    results.values = filterList;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, final FilterResults filterResults) {
                // Replaces the shown list with the matches; notifyDataSetChanged then redraws
                // every row.
                mToolsList = (ArrayList<Tool>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /***
     * View holder for a tool card
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.tool_category_name_text_view)
        TextView mTxtCategoryName;
        @BindView(R.id.tool_name_text_view)
        TextView mTxtToolName;
        @BindView(R.id.button_start_tool)
        Button mStartTool;
        @BindView(R.id.nfc_logo_info)
        ImageView mNFCInfo;
        @BindView(R.id.switch_nfc_start_button)
        ViewSwitcher mSwitchNFCorStart;


        ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listeners below, because mStartTool and mNFCInfo are
            // null until it runs.
            ButterKnife.bind(this, itemView);

            mStartTool.setOnClickListener(this);
            mNFCInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int viewSelectedID = view.getId();

            switch (viewSelectedID) {
                case R.id.button_start_tool:
                    if (mCallback != null) {
                        // getAdapterPosition indexes the current, possibly filtered list, so the
                        // tool passed on is the one on the tapped card.
                        mCallback.onToolStarted(mToolsList.get(getAdapterPosition()));
                    }
                    break;
            }
        }
    }
}
