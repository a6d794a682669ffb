/*
 * Records one activity done within a session, for Gson JSON binding. It holds the session and
 * activity it belongs to, its category id and name, a name, the time spent as hours plus minutes,
 * cost, price and free-text notes. The category name and item name sit alongside the ids, so a
 * record can be read on its own without a lookup.
 */
package com.bribeza.worktracker.backend.models.working_session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SActivity {

    /**
     * A Long, while the activity and category ids are Integer, so session ids may go beyond the
     * int range.
     */
    @SerializedName("sessionId")
    @Expose
    private Long sessionId;

    @SerializedName("activityId")
    @Expose
    private Integer activityId;

    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Duration is split across two Integer fields. Nothing here combines them or keeps minutes
     * under 60, so 1 h 30 min becomes hours=1, minutes=30 only if the caller splits it that way.
     */
    @SerializedName("hours")
    @Expose
    private Integer hours;

    @SerializedName("minutes")
    @Expose
    private Integer minutes;

    @SerializedName("cost")
    @Expose
    private Float cost;

    @SerializedName("price")
    @Expose
    private Float price;

    @SerializedName("notes")
    @Expose
    private String notes;

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getHours() {
        return hours;
    }

    public void setHours(Integer hours) {
        this.hours = hours;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public void setMinutes(Integer minutes) {
        this.minutes = minutes;
    }

    public Float getCost() {
        return cost;
    }

    public void setCost(Float cost) {
        this.cost = cost;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
