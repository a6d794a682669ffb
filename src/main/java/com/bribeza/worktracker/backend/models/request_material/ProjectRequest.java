/*
 * Carries the fields of a project request for Gson: a project id, a from/to range, a worker count,
 * and material and tool data, each under the fixed keys shown.
 */
package com.bribeza.worktracker.backend.models.request_material;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectRequest {

    @SerializedName("projectId")
    @Expose
    private Integer projectId;

    /**
     * Both ends of the range are Long values. This class fixes no unit and does not check that
     * fromDate comes before toDate.
     */
    @SerializedName("fromDate")
    @Expose
    private Long fromDate;

    @SerializedName("toDate")
    @Expose
    private Long toDate;

    @SerializedName("workersCount")
    @Expose
    private Integer workersCount;

    /**
     * Plain strings rather than lists, so any structure inside them is built and parsed by whoever
     * uses this object.
     */
    @SerializedName("materials")
    @Expose
    private String materials;

    @SerializedName("tools")
    @Expose
    private String tools;

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public Long getFromDate() {
        return fromDate;
    }

    public void setFromDate(Long fromDate) {
        this.fromDate = fromDate;
    }

    public Long getToDate() {
        return toDate;
    }

    public void setToDate(Long toDate) {
        this.toDate = toDate;
    }

    public Integer getWorkersCount() {
        return workersCount;
    }

    public void setWorkersCount(Integer workersCount) {
        this.workersCount = workersCount;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getTools() {
        return tools;
    }

    public void setTools(String tools) {
        this.tools = tools;
    }
}
