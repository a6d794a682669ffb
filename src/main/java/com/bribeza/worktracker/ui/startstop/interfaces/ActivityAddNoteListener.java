/*
 * Callback that receives a running activity and the note text entered for it.
 */
package com.bribeza.worktracker.ui.startstop.interfaces;

import com.bribeza.worktracker.backend.models.timer_session.TActiveActivity;

public interface ActivityAddNoteListener {
    void onActivityNoteAdded(TActiveActivity activity, String note);
}
