/*
 * Callback invoked with the stored tool chosen to be started.
 */
package com.bribeza.worktracker.ui.startstop.interfaces;

import com.bribeza.worktracker.database.userdata.Tool;

public interface ToolStartedListener {
    void onToolStarted(Tool tool);
}
