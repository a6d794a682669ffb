/*
 * Declares the Room queries for the materials table: whole-entity writes, bulk delete and
 * deactivation, lookups by id and projectId, and the active materials of a project as LiveData.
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
public interface MaterialDao {

    @Insert
    public void insert(Material materials);

    @Delete
    public void delete(Material materials);

    @Update
    public void  update(Material materials);

    @Query("DELETE FROM materials")
    public void delete();

    /**
     * Clears active on every material of every project, so getMaterials yields empty lists until
     * rows are set active again.
     */
    @Query("UPDATE materials SET active = 0")
    public void inactiveAll();

    /**
     * Returns a row count rather than a flag: 0 when the project has no materials, and inactive
     * rows are counted too.
     */
    @Query("SELECT count(*) FROM materials WHERE projectId = :projectId")
    int isMaterialAvailable(int projectId);

    @Query("SELECT materialName FROM materials WHERE id = :id")
    String getMaterialName(int id);

    @Query("SELECT * FROM materials WHERE projectId = :projectId AND active = 1")
    LiveData<List<Material>> getMaterials(int projectId);

    @Query("SELECT id FROM materials WHERE id = :id AND projectId = :projectId")
    int exist(int id, int projectId);

    @Query("SELECT aid FROM materials WHERE id = :id AND projectId = :projectId")
    int getAId(int id, int projectId);
}
