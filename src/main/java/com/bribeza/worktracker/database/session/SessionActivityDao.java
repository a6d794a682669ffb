/*
 * Declares Room queries over the session_activity table, whose rows tie a session_id, activity_id
 * and worker_id to a stopped_at value and notes. Callers can insert or update rows, and delete
 * them by entity, row id, session, or session plus activity. Other queries list or count a
 * session's rows, set stopped_at on one row, and save notes.
 */
package com.bribeza.worktracker.database.session;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SessionActivityDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(SessionActivity activity);

    @Delete
    void delete(SessionActivity activity);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(SessionActivity activity);

    @Query("DELETE FROM session_activity")
    void delete();

    @Query("DELETE FROM session_activity WHERE id = :id")
    void delete(int id);

    /**
     * delete(int) and delete(long) differ only in parameter type. An int argument, including an
     * int-typed session id, resolves to the row-id delete above, not this one.
     */
    @Query("DELETE FROM session_activity WHERE session_id = :sessionId")
    void delete(long sessionId);

    @Query("DELETE FROM session_activity WHERE session_id = :sessionId AND activity_id = :activityId")
    void delete(long sessionId, int activityId);

    @Query("SELECT * FROM session_activity WHERE session_id = :sessionId ORDER BY activity_id ASC")
    List<SessionActivity> getSavedActivity(long sessionId);

    @Query("SELECT * FROM session_activity WHERE session_id = :sessionId AND activity_id = :activityId ORDER BY activity_id ASC")
    List<SessionActivity> getSavedActivity(long sessionId, int activityId);

    /**
     * LIMIT 1 returns the first matching row, or null when no row matches.
     */
    @Query("SELECT * FROM session_activity WHERE session_id = :sessionId AND activity_id = :activityId AND worker_id = :workerId LIMIT 1")
    SessionActivity getSavedActivity(long sessionId, int activityId, int workerId);

    /**
     * Returns a row count, not a boolean; a value of one or more means the session and activity
     * pair has at least one row.
     */
    @Query("SELECT COUNT(*) FROM session_activity WHERE session_id = :sessionId AND activity_id = :activityId")
    int isActivityStarted(long sessionId, int activityId);

    @Query("UPDATE session_activity SET stopped_at = :stoppedAt WHERE id = :id")
    void stop(int id, long stoppedAt);

    @Query("SELECT COUNT(*) FROM session_activity WHERE session_id = :sessionId")
    int getSavedActivities(long sessionId);

    /**
     * Picks the row with the highest id for this worker and session among those with stopped_at
     * below 1000, or null if none qualifies.
     */
    @Query("SELECT * FROM session_activity WHERE session_id = :sessionId AND worker_id = :workerId AND stopped_at < 1000 ORDER BY id DESC LIMIT 1")
    SessionActivity isWorkerInSession(long sessionId, int workerId);

    @Query("UPDATE session_activity SET notes = :notes WHERE id = :id")
    void saveNotes(int id, String notes);
}
