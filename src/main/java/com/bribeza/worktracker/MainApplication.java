/*
 * Sets up app-wide services when the process starts. It stores itself in a static field that get()
 * returns, then builds the database manager, creates the web service client against BACKEND_URL
 * and registers the job creator with the job manager. A call to get() before onCreate runs returns
 * null. destroyInstance closes the database if it is open and drops the reference, so
 * getDatabaseManager returns null afterwards.
 */
package com.bribeza.worktracker;

import android.app.Application;

import com.evernote.android.job.JobManager;
import com.facebook.stetho.Stetho;
import com.bribeza.worktracker.database.DBManager;
import com.bribeza.worktracker.jobs.WorkTrackerJobCreator;
import com.bribeza.worktracker.network.NetworkManager;
import com.bribeza.worktracker.network.WebManager;

public class MainApplication extends Application {

    private DBManager mDatabaseManager;
    private static MainApplication instance;
    private WebManager mWebManager;

    public static MainApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //Debugging support with Stetho API
        Stetho.initializeWithDefaults(this);

        mDatabaseManager = DBManager.getDatabaseInstance(this);
        mWebManager = NetworkManager.getClient(BuildConfig.BACKEND_URL).create(WebManager.class);
        JobManager.create(getApplicationContext()).addJobCreator(new WorkTrackerJobCreator());

    }

    public DBManager getDatabaseManager() {
        return mDatabaseManager;
    }

    public WebManager getWebManager() {
        return mWebManager;
    }

    public void destroyInstance() {

        if (mDatabaseManager.isOpen()) {

            mDatabaseManager.close();

        }

        mDatabaseManager = null;
    }
}
