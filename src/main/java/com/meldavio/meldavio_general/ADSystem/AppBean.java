/*
 * A plain serializable record of one app's id, name, package name, image and icon addresses and
 * description text. Values go in through the setters and come back unchanged through the getters;
 * nothing here checks or derives them.
 */
package com.meldavio.meldavio_general.ADSystem;

import java.io.Serializable;

/**
 * One app of AppSet.xml. Serializable, so MyDialog can hand the list to MoreActivity.
 */
public class AppBean implements Serializable {
    private int id;
    private String name;
    /**
     * The package name that identifies the app; null or empty is stored as given.
     */
    private String appPkg;
    /**
     * imageURL and iconURL stay plain text here; this class never loads or validates them.
     */
    private String imageURL;
    private String iconURL;
    private String explain;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppPkg() {
        return appPkg;
    }

    public void setAppPkg(String appPkg) {
        this.appPkg = appPkg;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
