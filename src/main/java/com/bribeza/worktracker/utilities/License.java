package com.bribeza.worktracker.utilities;

/**
 * One library licence shown on the licences screen. Licence type 0 is Apache 2.0, any other MIT.
 */
public class License {

    private String name;
    private String copyright;
    private int licencetype;

    public String getName() {return name;}

    public void setName(String name) {this.name = name;}

    public String getCopyright() {return copyright;}

    public void setCopyright(String copyright) {this.copyright = copyright;}

    public int getLicencetype() {return licencetype;}

    public void setLicencetype(int licencetype) {this.licencetype = licencetype;}
}
