/*
 * Follows ButterKnife's Unbinder contract for the fragment: the constructor looks up the recycler
 * view by id and assigns it to the target's field. unbind clears both the field and the stored
 * target, and it can succeed only once.
 */
package com.bribeza.worktracker.ui.main.activities.edit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class EditSelectedWorkersFragment_ViewBinding implements Unbinder {
    private EditSelectedWorkersFragment target;

    public EditSelectedWorkersFragment_ViewBinding(EditSelectedWorkersFragment target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, fails here instead of leaving the field null.
        target.mRecyclerViewSelectedWorkers = Utils.findRequiredViewAsType(source, R.id.recycler_worker_list, "field 'mRecyclerViewSelectedWorkers'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EditSelectedWorkersFragment target = this.target;
        // A second unbind call throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewSelectedWorkers = null;
    }
}
