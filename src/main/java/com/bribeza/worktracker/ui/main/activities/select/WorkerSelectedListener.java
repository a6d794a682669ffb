/*
 * Reports a worker's id and its new selected state to the host.
 */
package com.bribeza.worktracker.ui.main.activities.select;

public interface WorkerSelectedListener {

    void onWorkerSelection(Integer workerId, Boolean status);
}
