/*
 * Holds a tool category's id and name together with its tools, mapped to and from JSON by Gson.
 */
package com.bribeza.worktracker.backend.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ToolsCategory {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Initialised to an empty list. getTools exposes the stored list directly, so callers who edit
     * it modify this category.
     */
    @SerializedName("tools")
    @Expose
    private List<Tool> tools = new ArrayList<>();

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

    public List<Tool> getTools() {
        return tools;
    }

    public void setTools(List<Tool> tools) {
        this.tools = tools;
    }
}
