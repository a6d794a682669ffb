/*
 * Defines the Room entity for the projects table: a project's id, name, supervisor flag and active
 * flag behind plain getters and setters.
 */
package com.bribeza.worktracker.database.userdata;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

/* TABLE USER_DATA */

// Projects table

@Entity(tableName = "projects",
        foreignKeys = {
                @ForeignKey(entity = Project.class, parentColumns = "id", childColumns = "id")
        })
public class Project {

    @PrimaryKey
    private Integer id;

    private Integer hasSupervisor;

    private String projectName;

    // ProjectDao.inactiveAll sets this to 0, and getAllActiveProjects returns rows where it is 1.
    private Integer active;

    public Integer getId() {return id;}

    public void setId(Integer id) {this.id = id;}

    public Integer getHasSupervisor() {return hasSupervisor;}

    public void setHasSupervisor(Integer hasSupervisor) {this.hasSupervisor = hasSupervisor;}

    public String getProjectName() {return projectName;}

    public void setProjectName(String projectName) {this.projectName = projectName;}

    public Integer getActive() {return active;}

    public void setActive(Integer active) {this.active = active;}
}
