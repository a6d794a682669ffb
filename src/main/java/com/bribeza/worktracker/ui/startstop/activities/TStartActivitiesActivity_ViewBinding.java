/*
 * Sets the activity's recycler view field from the view with id recycler_activities_list under a
 * given root, or under the window's decor view when no root is given, and clears that field on
 * unbind. The required lookup fails when the view is missing or has another type.
 */
package com.bribeza.worktracker.ui.startstop.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class TStartActivitiesActivity_ViewBinding implements Unbinder {
    private TStartActivitiesActivity target;

    public TStartActivitiesActivity_ViewBinding(TStartActivitiesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TStartActivitiesActivity_ViewBinding(TStartActivitiesActivity target, View source) {
        this.target = target;

        target.mRecyclerViewActivities = Utils.findRequiredViewAsType(source, R.id.recycler_activities_list, "field 'mRecyclerViewActivities'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TStartActivitiesActivity target = this.target;
        // Unbinding works once: target is nulled, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewActivities = null;
    }
}
