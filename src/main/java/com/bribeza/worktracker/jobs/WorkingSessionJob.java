/*
 * Job tagged WorkingSession that calls upload on a new WorkingSessionScheduler, then reports
 * success.
 */
package com.bribeza.worktracker.jobs;

import com.evernote.android.job.Job;

public class WorkingSessionJob extends Job {

    public static final String TAG = "WorkingSession";

    @Override
    protected Result onRunJob(Params params) {
        new WorkingSessionScheduler(getContext()).upload();
        return Result.SUCCESS;
    }
}
