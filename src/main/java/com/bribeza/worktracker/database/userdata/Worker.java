package com.bribeza.worktracker.database.userdata;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "workers")
public class Worker {

    /**
     * Leaving aid null on insert lets SQLite assign the next key. Update and delete match on this
     * key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "aid")
    private Integer aid;

    @ColumnInfo(name = "id")
    private Integer id;

    private Integer projectId;

    @ColumnInfo(name = "workerName")
    private String workerName;

    @ColumnInfo(name = "tagId")
    private String tagId;

    @ColumnInfo(name = "active")
    private Integer active; //0 = not/no, 1 = on/yes

    /**
     * Not persisted. Every Worker read from the database starts with false here.
     */
    @Ignore
    private boolean selected = false;

    @Ignore
    private boolean exists = false;

    //Getters and Setters
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public Integer getAid() {
        return aid;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }
}
