/*
 * Callback told which running activity stopped and its list position.
 */
package com.bribeza.worktracker.ui.startstop.interfaces;

import com.bribeza.worktracker.backend.models.timer_session.TActiveActivity;

public interface ActivityStopListener {
    void onActivityStopped(TActiveActivity activity, int pos);
}
