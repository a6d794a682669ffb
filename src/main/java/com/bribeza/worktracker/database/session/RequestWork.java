package com.bribeza.worktracker.database.session;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "request_work")
public class RequestWork {

    /**
     * id stays null in a newly built object until a row is read back from the table; the generated
     * key is not written into this object by anything in this class.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Integer id;

    /**
     * fromDate and toDate are stored exactly as set, so nothing in this class keeps fromDate at or
     * before toDate or rejects a null for either.
     */
    @ColumnInfo(name = "fromDate")
    private Long fromDate;

    @ColumnInfo(name = "toDate")
    private Long toDate;

    @ColumnInfo(name = "projectId")
    private Integer projectId;

    @ColumnInfo(name = "workersCount")
    private Integer workersCount;

    @ColumnInfo(name = "materials")
    private String materials;

    @ColumnInfo(name = "tools")
    private String tools;

    @ColumnInfo(name = "startedAt")
    private Long startedAt;

    @ColumnInfo(name = "sentAt")
    private Long sentAt;

    @ColumnInfo(name = "status")
    private Integer status;

    @ColumnInfo(name = "code")
    private Integer code;

    public Integer getId() {return id;}

    public void setId(Integer id) {this.id = id;}

    public Long getFromDate() {return fromDate;}

    public void setFromDate(Long fromDate) {this.fromDate = fromDate;}

    public Long getToDate() {return toDate;}

    public void setToDate(Long toDate) {this.toDate = toDate;}

    public Integer getProjectId() {return projectId;}

    public void setProjectId(Integer projectId) {this.projectId = projectId;}

    public Integer getWorkersCount() {return workersCount;}

    public void setWorkersCount(Integer workersCount) {this.workersCount = workersCount;}

    public String getMaterials() {return materials;}

    public void setMaterials(String materials) {this.materials = materials;}

    public String getTools() {return tools;}

    public void setTools(String tools) {this.tools = tools;}

    public Long getStartedAt() {return startedAt;}

    public void setStartedAt(Long startedAt) {this.startedAt = startedAt;}

    public Long getSentAt() {return sentAt;}

    public void setSentAt(Long sentAt) {this.sentAt = sentAt;}

    public Integer getStatus() {return status;}

    public void setStatus(Integer status) {this.status = status;}

    public Integer getCode() {return code;}

    public void setCode(Integer code) {this.code = code;}
}
