/*
 * Declares the Room queries for the work_session table: single-row insert, update and delete,
 * deletion of every row or of one sessionId, lookups of one session or just its sessionType, and
 * reads of the rows with status 1 both as a list and as a live count, plus a live history.
 */
package com.bribeza.worktracker.database.session;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WorkSessionDao {

    @Insert
    void insert(WorkSession workSession);

    @Delete
    void delete(WorkSession workSession);

    @Update
    void update(WorkSession workSession);

    @Query("DELETE FROM work_session")
    void delete();

    @Query("DELETE FROM work_session WHERE sessionId = :sessionId")
    void delete(long sessionId);

    @Query("SELECT * FROM work_session WHERE sessionId = :sessionId")
    WorkSession get(Long sessionId);

    @Query("SELECT sessionType FROM work_session WHERE sessionId = :sessionId")
    int getSessionType(Long sessionId);

    @Query("SELECT count(*) FROM work_session WHERE status = 1")
    LiveData<Integer> getPendingSessions();

    @Query("SELECT * FROM work_session WHERE status = 1")
    List<WorkSession> get();

    /**
     * Sessions whose startedAt is NULL stay out of the history, and the newest start comes first.
     */
    @Query("SELECT * FROM work_session WHERE startedAt IS NOT NULL ORDER BY startedAt desc")
    LiveData<List<WorkSession>> getAllHistory();
}
