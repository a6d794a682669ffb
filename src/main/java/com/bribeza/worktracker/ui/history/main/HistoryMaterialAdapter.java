/*
 * Lists material history entries in a plain RecyclerView, one card per HistoryItem showing its
 * name and its value as the unit text. The list is held by reference, so its current size drives
 * getItemCount and each bind reads the entry at the given position.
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

public class HistoryMaterialAdapter extends RecyclerView.Adapter<HistoryMaterialAdapter.ViewHolder> {

    private String TAG = "HistoryMaterialAdapter";

    private Context mContext;
    private List<HistoryItem> historyItems;

    public HistoryMaterialAdapter(List<HistoryItem> historyItems, Context mContext) {
        this.mContext = mContext;
        this.historyItems = historyItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without adding the view, since RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_materials_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mMaterialName.setText(historyItems.get(position).getName());
        holder.mMaterialUnit.setText(historyItems.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return historyItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.material_name_text_view)
        TextView mMaterialName;

        @BindView(R.id.material_unit_text_view)
        TextView mMaterialUnit;


        /**
         * ButterKnife.bind fills both fields from the card before any bind call.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
