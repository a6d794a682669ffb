/*
 * Callback that receives a session tool and the note entered for it.
 */
package com.bribeza.worktracker.ui.startstop.interfaces;

import com.bribeza.worktracker.database.session.SessionTool;

public interface AddToolNoteListener {
    void onToolNoteAdded(SessionTool sessionTool, String note);
}
