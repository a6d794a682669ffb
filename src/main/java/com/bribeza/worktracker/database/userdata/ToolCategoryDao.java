/*
 * Room access methods for tool_categories: single-row insert, delete and update, clearing the
 * table, and lookups by id, or by id and projectId, that return the name, the id or the local aid.
 */
package com.bribeza.worktracker.database.userdata;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface ToolCategoryDao {

    @Insert
    void insert(ToolCategory toolCategory);

    @Delete
    void delete(ToolCategory toolCategory);

    @Update
    void update(ToolCategory toolCategory);

    @Query("DELETE FROM tool_categories")
    void delete();

    /**
     * Filters on id alone, so if two projects share a category id, which row's name comes back is
     * not fixed.
     */
    @Query("SELECT categoryName FROM tool_categories WHERE id = :catID")
    String getCategoryName(int catID);

    @Query("SELECT id FROM tool_categories WHERE id = :catID AND projectId = :prjID")
    int exist(int catID, int prjID);

    @Query("SELECT aid FROM tool_categories WHERE id = :catID AND projectId = :prjID")
    int getAId(int catID, int prjID);
}
