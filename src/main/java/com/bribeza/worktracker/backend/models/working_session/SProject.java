/*
 * Links a session id to a project id and name for Gson JSON binding. The session id is a Long and
 * the project id an Integer, and each field stays null when its key is absent.
 */
package com.bribeza.worktracker.backend.models.working_session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SProject {

    @SerializedName("sessionId")
    @Expose
    private Long sessionId;

    @SerializedName("projectId")
    @Expose
    private Integer projectId;

    @SerializedName("name")
    @Expose
    private String name;

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
