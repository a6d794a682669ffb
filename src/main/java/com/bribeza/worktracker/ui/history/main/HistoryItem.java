package com.bribeza.worktracker.ui.history.main;

/**
 * One row of a history list: a name, its value (time or quantity), a note and, for timed rows,
 * start and end times in seconds (0 when unset).
 */
public class HistoryItem {

    private String name;
    private String value = "";
    private String note = "";
    private long startTime;
    private long endTime;

    public String getName() {return name;}

    public void setName(String name) {this.name = name;}

    public String getValue() {return value;}

    public void setValue(String value) {this.value = value;}

    public String getNote() {return note;}

    public void setNote(String note) {this.note = note;}

    public long getStartTime() {return startTime;}

    public void setStartTime(long startTime) {this.startTime = startTime;}

    public long getEndTime() {return endTime;}

    public void setEndTime(long endTime) {this.endTime = endTime;}
}
