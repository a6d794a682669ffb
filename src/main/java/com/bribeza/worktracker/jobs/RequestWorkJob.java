/*
 * Job that starts an upload of stored work requests and reports success once that call returns.
 */
package com.bribeza.worktracker.jobs;

import com.evernote.android.job.Job;

public class RequestWorkJob extends Job {

    public static final String TAG = "Request_Work";

    @Override
    protected Result onRunJob(Params params) {
        new RequestWorkScheduler(getContext()).upload();
        return Result.SUCCESS;
    }
}
