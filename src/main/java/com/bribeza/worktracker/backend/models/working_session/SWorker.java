/*
 * Ties a worker to a session and carries the SActivity records logged for that worker, bound to
 * JSON by Gson.
 */
package com.bribeza.worktracker.backend.models.working_session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SWorker {

    @SerializedName("workerId")
    @Expose
    private Integer workerId;

    /**
     * The field order differs from the other session classes, but Gson matches fields by key name
     * when reading, so the key order in the JSON does not matter.
     */
    @SerializedName("sessionId")
    @Expose
    private Long sessionId;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Empty until filled; the getter returns the stored list itself.
     */
    @SerializedName("activities")
    @Expose
    private List<SActivity> activities = new ArrayList<>();

    public Integer getWorkerId() {
        return workerId;
    }

    public void setWorkerId(Integer workerId) {
        this.workerId = workerId;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SActivity> getActivities() {
        return activities;
    }

    public void setActivities(List<SActivity> activities) {
        this.activities = activities;
    }
}
