/*
 * Models one project as Gson reads it from JSON: an id, a name, a supervisor indicator and four
 * nested lists of activity categories, material categories, tool categories and workers, which
 * become the sibling model classes. Together they form a tree from project to category to item.
 * The getters return the live lists, so changes made through them alter the project itself.
 */
package com.bribeza.worktracker.backend.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Project {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Stored as an Integer, not a boolean. This class gives no meaning to its values, and it is
     * null when the key is absent.
     */
    @SerializedName("hasSupervisor")
    @Expose
    private Integer hasSupervisor;

    /**
     * Each list begins empty, so a freshly built project returns empty collections instead of
     * null.
     */
    @SerializedName("activityCategories")
    @Expose
    private List<ActivityCategory> activityCategories = new ArrayList<>();

    @SerializedName("materialsCategories")
    @Expose
    private List<MaterialsCategory> materialsCategories = new ArrayList<>();

    @SerializedName("toolsCategories")
    @Expose
    private List<ToolsCategory> toolsCategories = new ArrayList<>();

    @SerializedName("workers")
    @Expose
    private List<Worker> workers = new ArrayList<>();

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

    public Integer getHasSupervisor() {
        return hasSupervisor;
    }

    public void setHasSupervisor(Integer hasSupervisor) {
        this.hasSupervisor = hasSupervisor;
    }

    public List<ActivityCategory> getActivityCategories() {
        return activityCategories;
    }

    public void setActivityCategories(List<ActivityCategory> activityCategories) {
        this.activityCategories = activityCategories;
    }

    public List<MaterialsCategory> getMaterialsCategories() {
        return materialsCategories;
    }

    public void setMaterialsCategories(List<MaterialsCategory> materialsCategories) {
        this.materialsCategories = materialsCategories;
    }

    public List<ToolsCategory> getToolsCategories() {
        return toolsCategories;
    }

    public void setToolsCategories(List<ToolsCategory> toolsCategories) {
        this.toolsCategories = toolsCategories;
    }

    public List<Worker> getWorkers() {
        return workers;
    }

    public void setWorkers(List<Worker> workers) {
        this.workers = workers;
    }
}
