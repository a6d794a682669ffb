/*
 * Declares the Room operations on the activities table. Besides the entity writes, clearing and
 * lookups, it has a bulk deactivation, a name lookup, and project-scoped reads of active rows as
 * live data or as a count.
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
public interface ActivityDao {

    @Insert
    void insert(Activity activity);

    @Delete
    void delete(Activity activity);

    @Update
    void update(Activity activity);

    @Query("DELETE FROM activities")
    void delete();

    /**
     * Marks every row inactive in one statement, so all of them leave the active queries below.
     */
    @Query("UPDATE activities SET active = 0")
    void inactiveAll();

    @Query("SELECT id FROM activities WHERE id = :id AND projectId = :projectId")
    int exist(int id, int projectId);

    @Query("SELECT aid FROM activities WHERE id = :id AND projectId = :projectId")
    int getAId(int id, int projectId);

    @Query("SELECT activityName FROM activities WHERE id = :id")
    String getActivityName(int id);

    @Query("SELECT * FROM activities WHERE projectId = :projectId AND active = 1")
    LiveData<List<Activity>> getProjectActivities(int projectId);

    /**
     * Returns the number of active rows in the project; zero means none.
     */
    @Query("SELECT count(*) FROM activities WHERE projectId = :projectId AND active = 1")
    int isActivitiesAvailable(int projectId);
}
