/*
 * Hands the UI LiveData queries on the local database, each method delegating to one DAO reached
 * through MainApplication; the view model keeps no state of its own.
 */
package com.bribeza.worktracker.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.database.account.UserAccountEntity;
import com.bribeza.worktracker.database.session.SessionWorker;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.database.userdata.Activity;
import com.bribeza.worktracker.database.userdata.Material;
import com.bribeza.worktracker.database.userdata.ResponseMessage;
import com.bribeza.worktracker.database.userdata.Tool;
import com.bribeza.worktracker.database.userdata.Worker;

import java.util.List;

public class MainViewModel extends AndroidViewModel {

    public MainViewModel(Application application) {
        super(application);
    }

    /**
     * LoginActivity treats an account from this query with a non-empty token as already logged in.
     */
    public LiveData<UserAccountEntity> isUserLoggedIn() {
        return MainApplication.get().getDatabaseManager().getUserAccountEntityDao().isUserLoggedIn();
    }

    public LiveData<List<Material>> getMaterials(int projectId) {
        return MainApplication.get().getDatabaseManager().getMaterialDao().getMaterials(projectId);
    }

    public LiveData<List<Tool>> getTools(int projectId) {
        return MainApplication.get().getDatabaseManager().getToolDao().getTools(projectId);
    }

    public LiveData<List<Activity>> getProjectActivities(int projectId) {
        return MainApplication.get().getDatabaseManager().getActivityDao().getProjectActivities(projectId);
    }

    public LiveData<List<Worker>> getWorkers(int projectId) {
        return MainApplication.get().getDatabaseManager().getWorkerDao().getWorkers(projectId);
    }

    /**
     * Overload of getWorkers chosen by argument type: an int such as 5 selects the project's
     * workers above, while a long such as 5L selects the workers of that work session.
     */
    public LiveData<List<SessionWorker>> getWorkers(long sessionId) {
        return MainApplication.get().getDatabaseManager().getSessionWorkerDao().getWorkers(sessionId);
    }

    /**
     * Returns a count rather than rows.
     */
    public LiveData<Integer> getPendingSessions() {
        return MainApplication.get().getDatabaseManager().getWorkSessionDao().getPendingSessions();
    }

    /**
     * Unlike the other list queries, takes no filter argument.
     */
    public LiveData<List<WorkSession>> getAllHistory() {
        return MainApplication.get().getDatabaseManager().getWorkSessionDao().getAllHistory();
    }

    public LiveData<List<ResponseMessage>> getPendingMessages() {
        return MainApplication.get().getDatabaseManager().getResponseMessageDao().getPendingMessages();
    }
}
