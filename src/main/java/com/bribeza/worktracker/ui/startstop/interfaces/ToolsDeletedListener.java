/*
 * Callback told which session tool to delete and its list position.
 */
package com.bribeza.worktracker.ui.startstop.interfaces;

import com.bribeza.worktracker.database.session.SessionTool;

public interface ToolsDeletedListener {
    void onToolDeleted(SessionTool sessionTool, int pos);
}
