/*
 * Room entity for the session_workers table, pairing a sessionId with a workerId and a text total
 * time; SessionWorkerDao_Impl reads and writes its rows.
 */
package com.bribeza.worktracker.database.session;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "session_workers")
public class SessionWorker {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Integer id;

    @ColumnInfo(name = "sessionId")
    private Long sessionId;

    @ColumnInfo(name = "workerId")
    private Integer workerId;

    /**
     * The column is spelled totalTIme, and the DAO's SQL and cursor lookup use that exact
     * spelling, so a rename has to change both.
     */
    @ColumnInfo(name = "totalTIme")
    private String totalTime;

    public Integer getId() {return id;}

    public void setId(Integer id) {this.id = id;}

    public Long getSessionId() {return sessionId;}

    public void setSessionId(Long sessionId) {this.sessionId = sessionId;}

    public Integer getWorkerId() {return workerId;}

    public void setWorkerId(Integer workerId) {this.workerId = workerId;}

    public String getTotalTime() {return totalTime;}

    public void setTotalTime(String totalTime) {this.totalTime = totalTime;}
}
