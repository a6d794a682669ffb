/*
 * Declares the Room operations on activity_categories: entity insert, update and delete, clearing
 * the table, and lookups by id or by id within a project.
 */
package com.bribeza.worktracker.database.userdata;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface ActivityCategoryDao {

    @Insert
    void insert(ActivityCategory activityCategory);

    @Delete
    void delete(ActivityCategory activityCategory);

    @Update
    void update(ActivityCategory activityCategory);

    @Query("DELETE FROM activity_categories")
    void delete();

    @Query("SELECT categoryName FROM activity_categories WHERE id = :id")
    String getCategoryName(int id);

    /**
     * Yields the matched id, or 0 when no row has that id in that project.
     */
    @Query("SELECT id FROM activity_categories WHERE id = :id AND projectId = :projectId")
    int exist(int id, int projectId);

    @Query("SELECT aid FROM activity_categories WHERE id = :id AND projectId = :projectId")
    int getAId(int id, int projectId);
}
