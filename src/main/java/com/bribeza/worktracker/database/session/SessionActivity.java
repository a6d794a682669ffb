package com.bribeza.worktracker.database.session;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "session_activities")
public class SessionActivity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Integer id;

    @ColumnInfo(name = "sessionId")
    private Long sessionId;

    @ColumnInfo(name = "activityId")
    private Integer activityId;

    @ColumnInfo(name = "categoryId")
    private Integer categoryId;

    @ColumnInfo(name = "workerId")
    private Integer workerId;

    /**
     * hours and minutes are separate columns that nothing here derives from startTime and endTime
     * or normalises, so hours 0 with minutes 90 is stored exactly as given.
     */
    @ColumnInfo(name = "hours")
    private Integer hours;

    @ColumnInfo(name = "minutes")
    private Integer minutes;

    @ColumnInfo(name = "notes")
    private String notes;

    /**
     * cost and price are separate Float columns; neither is computed from the other or from the
     * time fields in this class.
     */
    @ColumnInfo(name = "cost")
    private Float cost;

    @ColumnInfo(name = "price")
    private Float price;

    @ColumnInfo(name = "startTime")
    private Long startTime;

    @ColumnInfo(name = "endTime")
    private Long endTime;

    /**
     * Coordinates are kept as start and end pairs of nullable Double columns, so a row can record
     * a start position while the end fields are still null.
     */
    @ColumnInfo(name = "startLatitude")
    private Double startLatitude;

    @ColumnInfo(name = "endLatitude")
    private Double endLatitude;

    @ColumnInfo(name = "startLongitude")
    private Double startLongitude;

    @ColumnInfo(name = "endLongitude")
    private Double endLongitude;

    public Integer getId() {return id;}

    public void setId(Integer id) {this.id = id;}

    public Long getSessionId() {return sessionId;}

    public void setSessionId(Long sessionId) {this.sessionId = sessionId;}

    public Integer getActivityId() {return activityId;}

    public void setActivityId(Integer activityId) {this.activityId = activityId;}

    public Integer getCategoryId() {return categoryId;}

    public void setCategoryId(Integer categoryId) {this.categoryId = categoryId;}

    public Integer getWorkerId() {return workerId;}

    public void setWorkerId(Integer workerId) {this.workerId = workerId;}

    public Integer getHours() {return hours;}

    public void setHours(Integer hours) {this.hours = hours;}

    public Integer getMinutes() {return minutes;}

    public void setMinutes(Integer minutes) {this.minutes = minutes;}

    public String getNotes() {return notes;}

    public void setNotes(String notes) {this.notes = notes;}

    public Float getCost() {return cost;}

    public void setCost(Float cost) {this.cost = cost;}

    public Float getPrice() {return price;}

    public void setPrice(Float price) {this.price = price;}

    public Long getStartTime() {return startTime;}

    public void setStartTime(Long startTime) {this.startTime = startTime;}

    public Long getEndTime() {return endTime;}

    public void setEndTime(Long endTime) {this.endTime = endTime;}

    public Double getStartLatitude() {return startLatitude;}

    public void setStartLatitude(Double startLatitude) {this.startLatitude = startLatitude;}

    public Double getEndLatitude() {return endLatitude;}

    public void setEndLatitude(Double endLatitude) {this.endLatitude = endLatitude;}

    public Double getStartLongitude() {return startLongitude;}

    public void setStartLongitude(Double startLongitude) {this.startLongitude = startLongitude;}

    public Double getEndLongitude() {return endLongitude;}

    public void setEndLongitude(Double endLongitude) {this.endLongitude = endLongitude;}
}
