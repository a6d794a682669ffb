package com.bribeza.worktracker.database.userdata;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tool_categories")
public class ToolCategory {

    /**
     * Left null before insert so SQLite assigns it; ToolCategoryDao.getAId reads it back.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "aid")
    private Integer aid;

    @ColumnInfo(name = "id")
    private Integer id;

    @ColumnInfo(name = "projectId")
    private Integer projectId;

    @ColumnInfo(name = "categoryName")
    private String categoryName;

    public Integer getAid() {return aid;}

    public void setAid(Integer aid) {this.aid = aid;}

    public Integer getId() {return id;}

    public void setId(Integer id) {this.id = id;}

    public Integer getProjectId() {return projectId;}

    public void setProjectId(Integer projectId) {this.projectId = projectId;}

    public String getCategoryName() {return categoryName;}

    public void setCategoryName(String categoryName) {this.categoryName = categoryName;}
}
