/*
 * Fills the fragment's worker list and next button fields from its root view, and nulls them on
 * unbind.
 */
package com.bribeza.worktracker.ui.main.activities.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.R;

public class SelectWorkersFragment_ViewBinding implements Unbinder {
    private SelectWorkersFragment target;

    public SelectWorkersFragment_ViewBinding(SelectWorkersFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted string
        // names the field in that error.
        target.mRecyclerViewWorkers = Utils.findRequiredViewAsType(source, R.id.recycler_worker_list, "field 'mRecyclerViewWorkers'", RecyclerView.class);
        target.mFabSwitchToNext = Utils.findRequiredViewAsType(source, R.id.fab_switch_to_next, "field 'mFabSwitchToNext'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        SelectWorkersFragment target = this.target;
        // Unbinding twice fails here, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewWorkers = null;
        target.mFabSwitchToNext = null;
    }
}
