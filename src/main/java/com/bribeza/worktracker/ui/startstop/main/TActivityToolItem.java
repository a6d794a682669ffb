/*
 * Holds one started activity or tool of a timer session and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the same eight
 * fields in the same order, which lets CREATOR rebuild an equal item. Any new field has to go in
 * at the same position in both.
 */
package com.bribeza.worktracker.ui.startstop.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A started activity (type 0) or tool (type 1) of a timer session, as its card shows it. aid is the
 * session row's key and stays an int, so the DAOs' delete(int id) is the overload that takes it.
 */
public class TActivityToolItem implements Parcelable {

    private int aid;
    private Long sessionId;
    private int id;
    private int workerId;
    private long startTime;
    private long endTime;
    private int type;
    private String notes = "";

    public TActivityToolItem() {
    }

    private TActivityToolItem(Parcel in) {
        aid = in.readInt();
        // sessionId may be null, so it goes through writeValue and readValue, which record either
        // the null or the Long, instead of writeLong.
        sessionId = (Long) in.readValue(Long.class.getClassLoader());
        id = in.readInt();
        workerId = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        type = in.readInt();
        // notes starts as "", but a null passed to setNotes is written and read back as null.
        notes = in.readString();
    }

    /**
     * Android finds this static CREATOR field by its name when it rebuilds the item from a Parcel.
     */
    public static final Creator<TActivityToolItem> CREATOR = new Creator<TActivityToolItem>() {
        @Override
        public TActivityToolItem createFromParcel(Parcel in) {
            return new TActivityToolItem(in);
        }

        @Override
        public TActivityToolItem[] newArray(int size) {
            return new TActivityToolItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(aid);
        dest.writeValue(sessionId);
        dest.writeInt(id);
        dest.writeInt(workerId);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(type);
        dest.writeString(notes);
    }

    public int getAid() {return aid;}

    public void setAid(int aid) {this.aid = aid;}

    public Long getSessionId() {return sessionId;}

    public void setSessionId(Long sessionId) {this.sessionId = sessionId;}

    public int getId() {return id;}

    public void setId(int id) {this.id = id;}

    public int getWorkerId() {return workerId;}

    public void setWorkerId(int workerId) {this.workerId = workerId;}

    public long getStartTime() {return startTime;}

    public void setStartTime(long startTime) {this.startTime = startTime;}

    public long getEndTime() {return endTime;}

    public void setEndTime(long endTime) {this.endTime = endTime;}

    public int getType() {return type;}

    public void setType(int type) {this.type = type;}

    public String getNotes() {return notes;}

    public void setNotes(String notes) {this.notes = notes;}
}
