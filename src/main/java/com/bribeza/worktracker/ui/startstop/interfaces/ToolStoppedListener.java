/*
 * Callback told a session tool stopped, with a time value and its list position.
 */
package com.bribeza.worktracker.ui.startstop.interfaces;

import com.bribeza.worktracker.database.session.SessionTool;

public interface ToolStoppedListener {
    void onToolStopped(SessionTool sessionTool, long timePickerTime, int pos);
}
