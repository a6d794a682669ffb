/*
 * Gson model of one working session. Each exposed field maps to a JSON key, and the three lists
 * are read from "workers", "materials" and "tools". The project and the lists start non-null, so a
 * freshly built session can be filled without null checks. A setter given null replaces them.
 * Getters hand out the stored objects themselves.
 */
package com.bribeza.worktracker.backend.models.working_session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WorkingSession {

    /**
     * createdAt is kept as the raw string and is not parsed here.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * date is a boxed Long, so it stays null when absent. sessionId is a primitive and defaults to
     * 0.
     */
    @SerializedName("date")
    @Expose
    private Long date;

    @SerializedName("project")
    @Expose
    private SProject project = new SProject();

    @SerializedName("workers")
    @Expose
    private List<SWorker> workerList = new ArrayList<>();

    @SerializedName("materials")
    @Expose
    private List<SMaterial> materialList = new ArrayList<>();

    @SerializedName("tools")
    @Expose
    private List<STool> toolList = new ArrayList<>();

    @SerializedName("sessionId")
    @Expose
    private long sessionId;

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public SProject getProject() {
        return project;
    }

    public void setProject(SProject project) {
        this.project = project;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * session.
     */
    public List<SWorker> getWorkerList() {
        return workerList;
    }

    public void setWorkerList(List<SWorker> workerList) {
        this.workerList = workerList;
    }

    public List<SMaterial> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<SMaterial> materialList) {
        this.materialList = materialList;
    }

    public List<STool> getToolList() {
        return toolList;
    }

    public void setToolList(List<STool> toolList) {
        this.toolList = toolList;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
