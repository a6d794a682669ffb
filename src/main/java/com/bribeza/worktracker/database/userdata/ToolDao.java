/*
 * Declares the Room operations on the tools table: entity insert, delete and update, wiping or
 * deactivating every row, and lookups by id and projectId. ToolDao_Impl implements each one, and
 * getTools is the only live query.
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
public interface ToolDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(Tool tool);

    @Delete
    void delete(Tool tool);

    @Update
    void update(Tool tool);

    @Query("DELETE FROM tools")
    void delete();

    @Query("UPDATE tools SET active = 0")
    void inactiveAll();

    /**
     * Counts every tool of the project, active or not, so it gives a number of rows rather than a
     * yes or no.
     */
    @Query("SELECT count(*) FROM tools WHERE projectId = :prjId")
    int isToolAvailable(int prjId);

    @Query("SELECT toolName FROM tools WHERE id = :toolID")
    String getToolName(int toolID);

    @Query("SELECT * FROM tools WHERE projectId = :prjId AND active = 1")
    LiveData<List<Tool>> getTools(int prjId);

    @Query("SELECT id FROM tools WHERE id = :toolID AND projectId = :prjId")
    int exist(int toolID, int prjId);

    @Query("SELECT aid FROM tools WHERE id = :toolID AND projectId = :prjId")
    int getAId(int toolID, int prjId);
}
