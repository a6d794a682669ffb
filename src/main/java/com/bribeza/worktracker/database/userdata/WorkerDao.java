/*
 * Declares the Room operations on the workers table, following the same shape as ToolDao: entity
 * insert, delete and update, wiping or deactivating every row, and lookups by id and projectId.
 * getWorkers is the only live query, and it lists only workers whose active flag is 1.
 */
package com.bribeza.worktracker.database.userdata;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WorkerDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(Worker worker);

    @Delete
    void delete(Worker worker);

    @Update
    void update(Worker worker);

    @Query("DELETE FROM workers")
    void delete();

    /**
     * Keeps the rows but hides them from getWorkers, which filters on active = 1.
     */
    @Query("UPDATE workers SET active = 0")
    void inactiveAll();

    @Query("SELECT workerName FROM workers WHERE id = :wId")
    String getWorkerName(int wId);

    /**
     * LIMIT 1 picks one row even if several work on the project. A worker account's user data
     * holds only its own worker in each project.
     */
    @Query("SELECT id FROM workers WHERE projectId = :prjId LIMIT 1")
    int getWorkerId(int prjId);

    @Query("SELECT * FROM workers WHERE projectId = :prjId AND active = 1")
    LiveData<List<Worker>> getWorkers(int prjId);

    @Query("SELECT id FROM workers WHERE id = :wId AND projectId = :prjId")
    int exist(int wId, int prjId);

    @Query("SELECT aid FROM workers WHERE id = :wId AND projectId = :prjId")
    int getAId(int wId, int prjId);
}
