/*
 * Binds the worker row's name text and badge image into a SelectWorkersAdapter.ViewHolder from its
 * row view, and nulls them again on unbind.
 */
package com.bribeza.worktracker.ui.main.activities.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class SelectWorkersAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectWorkersAdapter.ViewHolder target;

    public SelectWorkersAdapter$ViewHolder_ViewBinding(SelectWorkersAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this lookup throw, and the quoted string
        // names the field in that error.
        target.mWorkerName = Utils.findRequiredViewAsType(source, R.id.worker_name, "field 'mWorkerName'", TextView.class);
        target.mWorkerImageBadge = Utils.findRequiredViewAsType(source, R.id.worker_image_badge, "field 'mWorkerImageBadge'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectWorkersAdapter.ViewHolder target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWorkerName = null;
        target.mWorkerImageBadge = null;
    }
}
