package com.bribeza.worktracker.database.session;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "work_session")
public class WorkSession {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Integer id;

    @ColumnInfo(name = "projectId")
    private Integer projectId;

    @ColumnInfo(name = "sessionType")
    private Integer sessionType;

    /**
     * sessionId is a separate Long column next to the Integer primary key id; nothing in this
     * class keeps the two equal.
     */
    @ColumnInfo(name = "sessionId")
    private Long sessionId;

    /**
     * Picture names use three fixed columns, so a fourth name has no place here and an unused slot
     * stays null.
     */
    @ColumnInfo(name = "picture1Name")
    private String picture1Name;

    /**
     * createdAt is stored as a String while startedAt and sentAt are Long, so the two kinds of
     * time value cannot be compared directly without conversion.
     */
    @ColumnInfo(name = "createdAt")
    private String createdAt;

    @ColumnInfo(name = "picture2Name")
    private String picture2Name;

    @ColumnInfo(name = "picture3Name")
    private String picture3Name;

    @ColumnInfo(name = "comment")
    private String comment;

    @ColumnInfo(name = "startedAt")
    private Long startedAt;

    @ColumnInfo(name = "sentAt")
    private Long sentAt;

    @ColumnInfo(name = "status")
    private Integer status;

    public Integer getId() {return id;}

    public void setId(Integer id) {this.id = id;}

    public Integer getProjectId() {return projectId;}

    public void setProjectId(Integer projectId) {this.projectId = projectId;}

    public Integer getSessionType() {return sessionType;}

    public void setSessionType(Integer sessionType) {this.sessionType = sessionType;}

    public Long getSessionId() {return sessionId;}

    public void setSessionId(Long sessionId) {this.sessionId = sessionId;}

    public String getPicture1Name() {return picture1Name;}

    public void setPicture1Name(String picture1Name) {this.picture1Name = picture1Name;}

    public String getCreatedAt() {return createdAt;}

    public void setCreatedAt(String createdAt) {this.createdAt = createdAt;}

    public String getPicture2Name() {return picture2Name;}

    public void setPicture2Name(String picture2Name) {this.picture2Name = picture2Name;}

    public String getPicture3Name() {return picture3Name;}

    public void setPicture3Name(String picture3Name) {this.picture3Name = picture3Name;}

    public String getComment() {return comment;}

    public void setComment(String comment) {this.comment = comment;}

    public Long getStartedAt() {return startedAt;}

    public void setStartedAt(Long startedAt) {this.startedAt = startedAt;}

    public Long getSentAt() {return sentAt;}

    public void setSentAt(Long sentAt) {this.sentAt = sentAt;}

    public Integer getStatus() {return status;}

    public void setStatus(Integer status) {this.status = status;}
}
