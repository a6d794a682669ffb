/*
 * Attaches TActivityToolItemFragment's seven view fields to views found in a given layout, and
 * detaches them again. The constructor looks up each id in source and assigns the matching field;
 * findRequiredViewAsType fails if a view is missing or has another type. unbind nulls all seven
 * fields and its own target reference.
 */
package com.bribeza.worktracker.ui.startstop.main;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class TActivityToolItemFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a second unbind finds it null and throws
     * IllegalStateException.
     */
    private TActivityToolItemFragment target;

    public TActivityToolItemFragment_ViewBinding(TActivityToolItemFragment target, View source) {
        this.target = target;

        // The quoted field names appear only in the failure message when a lookup fails.
        target.mActivityToolName = Utils.findRequiredViewAsType(source, R.id.text_view_tool_name, "field 'mActivityToolName'", TextView.class);
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
        target.mActivityToolNotes = Utils.findRequiredViewAsType(source, R.id.text_view_tool_note, "field 'mActivityToolNotes'", TextView.class);
        target.mEditNotes = Utils.findRequiredViewAsType(source, R.id.img_btn_note, "field 'mEditNotes'", ImageButton.class);
        target.mActivityToolDetails = Utils.findRequiredViewAsType(source, R.id.img_btn_view_details, "field 'mActivityToolDetails'", ImageButton.class);
        target.mActivityToolTimer = Utils.findRequiredViewAsType(source, R.id.img_btn_timer, "field 'mActivityToolTimer'", ImageButton.class);
        target.mActivityToolDelete = Utils.findRequiredViewAsType(source, R.id.img_btn_delete, "field 'mActivityToolDelete'", ImageButton.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after the shared reference is nulled.
        TActivityToolItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityToolName = null;
        target.mChronometer = null;
        target.mActivityToolNotes = null;
        target.mEditNotes = null;
        target.mActivityToolDetails = null;
        target.mActivityToolTimer = null;
        target.mActivityToolDelete = null;
    }
}
