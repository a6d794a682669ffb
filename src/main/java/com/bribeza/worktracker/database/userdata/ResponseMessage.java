/*
 * Room entity for one row of the response_messages table: a numeric code, a title and a message
 * text, plus a shown column that ResponseMessageDao reads to pick pending rows.
 */
package com.bribeza.worktracker.database.userdata;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "response_messages")
public class ResponseMessage {

    /**
     * Null until inserted; a null id lets SQLite assign the next row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Integer id;

    @ColumnInfo(name = "code")
    private Integer code;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "message")
    private String message;

    /**
     * Pending means exactly 0 here; a null value does not match the shown = 0 query.
     */
    @ColumnInfo(name = "shown")
    private Integer shown;

    public Integer getId() {return id;}

    public void setId(Integer id) {this.id = id;}

    public Integer getCode() {return code;}

    public void setCode(Integer code) {this.code = code;}

    public String getTitle() {return title;}

    public void setTitle(String title) {this.title = title;}

    public String getMessage() {return message;}

    public void setMessage(String message) {this.message = message;}

    public Integer getShown() {return shown;}

    public void setShown(Integer shown) {this.shown = shown;}
}
