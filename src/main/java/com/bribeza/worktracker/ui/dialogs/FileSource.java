package com.bribeza.worktracker.ui.dialogs;

/**
 * Where a picture comes from: Constants.CAMERA_SOURCE_TYPE or LOCAL_STORAGE_SOURCE_TYPE.
 */
public class FileSource {

    private int type;
    private String label;

    public FileSource(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public int getType() {return type;}

    public String getLabel() {return label;}
}
