/*
 * One banner of the restaurant-detail payload: Gson fills id, type, url and thumbnail from JSON,
 * while the four-argument constructor lets code build a banner directly.
 */
package com.tallerex.customer.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerRestDetailApiRes {
    @SerializedName("banner_id")
    @Expose
    private String bannerId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    /**
     * Lets Gson create the bean through a normal constructor before setting fields by reflection.
     * Without it, and with the four-argument constructor still present, Gson would allocate the
     * object without running any constructor.
     */
    public BannerRestDetailApiRes() {
    }

    public BannerRestDetailApiRes(String bannerId, String type, String url, String thumbnail) {
        this.bannerId = bannerId;
        this.type = type;
        this.url = url;
        this.thumbnail = thumbnail;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
