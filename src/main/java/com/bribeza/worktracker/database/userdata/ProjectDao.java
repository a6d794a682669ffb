/*
 * Declares the Room queries for the projects table: entity writes, bulk delete and deactivation,
 * and synchronous lookups of one project, its name or the project lists.
 */
package com.bribeza.worktracker.database.userdata;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ProjectDao {

    @Insert
    public void insert(Project projects);

    @Delete
    public void delete(Project project);

    @Update
    public void update(Project project);

    @Query("DELETE FROM projects")
    public void delete();

    /**
     * Clears active for every project, so getAllActiveProjects returns an empty list until
     * projects are set active again.
     */
    @Query("UPDATE projects SET active = 0")
    public void inactiveAll();

    @Query("SELECT projectName FROM projects WHERE id = :id")
    String getProjectName(int id);

    /**
     * Returns a plain list rather than LiveData, so the caller sees a snapshot and no later
     * changes.
     */
    @Query("SELECT * FROM projects")
    public List<Project> getAllProjects();

    @Query("SELECT * FROM projects WHERE active = 1")
    public List<Project> getAllActiveProjects();

    /**
     * Returns the id itself when a project with that id exists.
     */
    @Query("SELECT id FROM projects WHERE id = :id")
    int exist(int id);

    @Query("SELECT * FROM projects WHERE id = :id")
    public Project getProject(int id);

}
