/*
 * Callback that opens activity editing for a single worker id.
 */
package com.bribeza.worktracker.ui.main.activities.edit.interfaces;

public interface SwitchToEditActivitiesListener {

    void switchToEditActivities(int workerId);
}
