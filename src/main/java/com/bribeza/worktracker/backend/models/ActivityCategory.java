/*
 * Names one activity category and carries its activities; Gson turns the nested "activities" array
 * into Activity objects.
 */
package com.bribeza.worktracker.backend.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ActivityCategory {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Starts as an empty list, so a new object has a non-null list here. The getter hands out this
     * same list, so adding to it changes the category.
     */
    @SerializedName("activities")
    @Expose
    private List<Activity> activities = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public void setActivities(List<Activity> activities) {
        this.activities = activities;
    }
}
