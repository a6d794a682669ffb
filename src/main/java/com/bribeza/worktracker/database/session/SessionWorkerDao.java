/*
 * Declares the database operations for session workers: single-row insert, update and delete, bulk
 * deletes, and lookups by session, including an observable LiveData list.
 */
package com.bribeza.worktracker.database.session;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface SessionWorkerDao {
    void insert(SessionWorker sessionWorker);

    void delete(SessionWorker worker);

    void update(SessionWorker worker);

    void delete();

    void delete(long sessionId);

    void delete(long sessionId, int id);

    List<SessionWorker> getWorkersInSession(long sessionId);

    LiveData<List<SessionWorker>> getWorkers(long sessionId);

    SessionWorker getWorker(long sessionId, int workerId);
}
