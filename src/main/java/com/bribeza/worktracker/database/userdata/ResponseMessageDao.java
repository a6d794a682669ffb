/*
 * Room access methods for response_messages: insert, delete or update one row by its id, clear the
 * whole table, and observe the rows not yet shown.
 */
package com.bribeza.worktracker.database.userdata;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;
import java.util.List;

@Dao
public interface ResponseMessageDao {

    @Insert
    void insert(ResponseMessage responseMessage);

    @Delete
    void delete(ResponseMessage responseMessage);

    @Update
    void update(ResponseMessage responseMessage);

    @Query("DELETE FROM response_messages")
    void delete();

    /**
     * Rows whose shown column is null are not returned, since NULL = 0 is not true in SQL.
     */
    @Query("SELECT * FROM response_messages WHERE shown = 0")
    LiveData<List<ResponseMessage>> getPendingMessages();
}
