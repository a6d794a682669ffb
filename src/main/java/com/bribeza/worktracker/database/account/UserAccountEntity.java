/*
 * Room entity for the user_account table, holding login details, access level, a workTimer value
 * and a worker id. The DAO only ever reads its first row, so the table serves as a single-account
 * store.
 */
package com.bribeza.worktracker.database.account;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "user_account")
public class UserAccountEntity {

    /**
     * A boxed Integer with autoGenerate: an entity inserted with a null id gets its id assigned by
     * SQLite.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Integer id;

    /**
     * Stored as a nullable Integer, but the DAO's single-column getters return int and give 0 when
     * the table is empty.
     */
    @ColumnInfo(name = "accessLevel")
    private Integer accessLevel;

    @ColumnInfo(name = "workTimer")
    private Integer workTimer;

    @ColumnInfo(name = "workerId")
    private Integer workerId;

    @ColumnInfo(name = "userName")
    private String userName;

    @ColumnInfo(name = "password")
    private String password;

    @ColumnInfo(name = "token")
    private String token;

    public Integer getId() {return id;}

    public void setId(Integer id) {this.id = id;}

    public Integer getAccessLevel() {return accessLevel;}

    public void setAccessLevel(Integer accessLevel) {this.accessLevel = accessLevel;}

    public Integer getWorkTimer() {return workTimer;}

    public void setWorkTimer(Integer workTimer) {this.workTimer = workTimer;}

    public Integer getWorkerId() {return workerId;}

    public void setWorkerId(Integer workerId) {this.workerId = workerId;}

    public String getUserName() {return userName;}

    public void setUserName(String userName) {this.userName = userName;}

    public String getPassword() {return password;}

    public void setPassword(String password) {this.password = password;}

    public String getToken() {return token;}

    public void setToken(String token) {this.token = token;}
}
