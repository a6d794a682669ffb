/*
 * Callback told which running activity to delete and its list position.
 */
package com.bribeza.worktracker.ui.startstop.interfaces;

import com.bribeza.worktracker.backend.models.timer_session.TActiveActivity;

public interface ActivityDeletedListener {
    void onDeleteActivity(TActiveActivity activity, int pos);
}
