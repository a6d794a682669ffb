/*
 * Maps one row of the activities table for Room; every field is a nullable boxed column of the
 * same name, so a missing value is stored and read back as NULL instead of zero.
 */
package com.bribeza.worktracker.database.userdata;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "activities")
public class Activity {

    /**
     * Local key: a null aid on insert lets SQLite assign the next value, and single-row delete and
     * update match on it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "aid")
    private Integer aid;

    /**
     * The DAO queries match id together with projectId, so id alone is not treated as the row key.
     */
    @ColumnInfo(name = "id")
    private Integer id;

    @ColumnInfo(name = "categoryId")
    private Integer categoryId;

    @ColumnInfo(name = "workerId")
    private Integer workerId;

    @ColumnInfo(name = "projectId")
    private Integer projectId;

    @ColumnInfo(name = "activityName")
    private String activityName;

    /**
     * The DAO binds cost and price as doubles and reads them back as floats.
     */
    @ColumnInfo(name = "cost")
    private Float cost;

    @ColumnInfo(name = "price")
    private Float price;

    @ColumnInfo(name = "tagId")
    private String tagId;

    /**
     * The DAO queries treat 1 as active, and inactiveAll sets every row to 0.
     */
    @ColumnInfo(name = "active")
    private Integer active;

    public Integer getAid() {return aid;}

    public void setAid(Integer aid) {this.aid = aid;}

    public Integer getId() {return id;}

    public void setId(Integer id) {this.id = id;}

    public Integer getCategoryId() {return categoryId;}

    public void setCategoryId(Integer categoryId) {this.categoryId = categoryId;}

    public Integer getWorkerId() {return workerId;}

    public void setWorkerId(Integer workerId) {this.workerId = workerId;}

    public Integer getProjectId() {return projectId;}

    public void setProjectId(Integer projectId) {this.projectId = projectId;}

    public String getActivityName() {return activityName;}

    public void setActivityName(String activityName) {this.activityName = activityName;}

    public Float getCost() {return cost;}

    public void setCost(Float cost) {this.cost = cost;}

    public Float getPrice() {return price;}

    public void setPrice(Float price) {this.price = price;}

    public String getTagId() {return tagId;}

    public void setTagId(String tagId) {this.tagId = tagId;}

    public Integer getActive() {return active;}

    public void setActive(Integer active) {this.active = active;}
}
