/*
 * Declares the Room data-access contract for the request_work table: insert and update that abort
 * on a conflict, deletes by entity or of every row, and a read of rows whose status is 1.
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
public interface RequestWorkDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(RequestWork activity);

    @Delete
    void delete(RequestWork request);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(RequestWork request);

    @Query("DELETE FROM request_work")
    void delete();

    @Query("SELECT * FROM request_work WHERE status = 1")
    List<RequestWork> get();

}
