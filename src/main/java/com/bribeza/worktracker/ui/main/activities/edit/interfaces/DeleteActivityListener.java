/*
 * Callback for deleting one worker's activity at a list position.
 */
package com.bribeza.worktracker.ui.main.activities.edit.interfaces;

public interface DeleteActivityListener {

    void onDeleteActivity(int workerId, Long activityId, int position);
}
