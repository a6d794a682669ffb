/*
 * Callback for deleting a worker together with their session activities.
 */
package com.bribeza.worktracker.ui.main.activities.edit.interfaces;

public interface DeleteWorkerAndActivitiesListener {

    void onDeleteWorkerActivities(int workerId, int position);
}
