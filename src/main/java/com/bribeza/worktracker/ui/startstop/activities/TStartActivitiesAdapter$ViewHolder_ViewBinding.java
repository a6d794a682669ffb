/*
 * Fills the adapter ViewHolder's category text, activity name text and start button from the item
 * view passed in, and nulls all three on unbind. Each lookup needs its id to exist in the inflated
 * card layout with the stated view type, otherwise binding fails.
 */
package com.bribeza.worktracker.ui.startstop.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class TStartActivitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TStartActivitiesAdapter.ViewHolder target;

    public TStartActivitiesAdapter$ViewHolder_ViewBinding(TStartActivitiesAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTxtCategoryName = Utils.findRequiredViewAsType(source, R.id.activity_category_name_text_view, "field 'mTxtCategoryName'", TextView.class);
        // mTxtToolName receives the activity name view; the adapter writes the activity's name
        // into it.
        target.mTxtToolName = Utils.findRequiredViewAsType(source, R.id.activity_name_text_view, "field 'mTxtToolName'", TextView.class);
        target.mStartActivity = Utils.findRequiredViewAsType(source, R.id.button_start_activity, "field 'mStartActivity'", Button.class);
    }

    @Override
    public void unbind() {
        TStartActivitiesAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtCategoryName = null;
        target.mTxtToolName = null;
        target.mStartActivity = null;
    }
}
