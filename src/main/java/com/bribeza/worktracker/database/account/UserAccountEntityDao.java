/*
 * Room data-access interface for user_account. It offers whole-entity insert, delete and update, a
 * clear-all delete, getters that each read one column of the first row, and an observable read of
 * that row.
 */
package com.bribeza.worktracker.database.account;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface UserAccountEntityDao {

    @Insert
    void insert(UserAccountEntity userAccountEntity);

    @Delete
    void delete(UserAccountEntity userAccountEntity);

    @Update
    void update(UserAccountEntity userAccountEntity);

    @Query("DELETE FROM user_account")
    void delete();

    /**
     * LIMIT 1 without ORDER BY: if several rows exist, which one answers is not fixed.
     */
    @Query("SELECT token FROM user_account LIMIT 1")
    String getAccessToken();

    @Query("SELECT accessLevel FROM user_account LIMIT 1")
    int getUserType();

    @Query("SELECT userName FROM user_account LIMIT 1")
    String getUsername();

    @Query("SELECT workTimer FROM user_account LIMIT 1")
    int getWorkTimer();

    @Query("SELECT workerId FROM user_account LIMIT 1")
    int getWorkerId();

    @Query("SELECT * FROM user_account LIMIT 1")
    LiveData<UserAccountEntity> isUserLoggedIn();
}
