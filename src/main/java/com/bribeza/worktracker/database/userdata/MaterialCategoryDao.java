/*
 * Declares the Room operations on material_categories, matching the activity category DAO: entity
 * writes, clearing the table, and lookups by id or by id within a project.
 */
package com.bribeza.worktracker.database.userdata;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface MaterialCategoryDao {

    @Insert
    void insert(MaterialCategory materialCategory);

    @Delete
    void delete(MaterialCategory materialCategory);

    @Update
    void update(MaterialCategory materialCategory);

    @Query("DELETE FROM material_categories")
    void delete();

    @Query("SELECT categoryName FROM material_categories WHERE id = :id")
    String getCategoryName(int id);

    /**
     * Yields the matched id, or 0 when no row has that id in that project.
     */
    @Query("SELECT id FROM material_categories WHERE id = :id AND projectId = :projectId")
    int exist(int id, int projectId);

    @Query("SELECT aid FROM material_categories WHERE id = :id AND projectId = :projectId")
    int getAId(int id, int projectId);
}
