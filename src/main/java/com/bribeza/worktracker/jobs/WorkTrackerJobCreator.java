/*
 * Maps a job tag to a new job instance: the working-session and request-work tags each get their
 * own job, and any other tag yields null.
 */
package com.bribeza.worktracker.jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class WorkTrackerJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        switch (tag) {
            case WorkingSessionJob.TAG:
                return new WorkingSessionJob();
            case RequestWorkJob.TAG:
                return new RequestWorkJob();
            default:
                return null;
        }
    }
}
