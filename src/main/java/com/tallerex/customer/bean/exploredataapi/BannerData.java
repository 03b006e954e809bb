/*
 * Describes one banner read by Gson: id, thumbnail, type and url, held in package-private fields
 * that have no accessors.
 */
package com.tallerex.customer.bean.exploredataapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerData {

    @SerializedName("banner_id")
    @Expose
    String bannerId;

    @SerializedName("thumbnail")
    @Expose
    String thumbnail;

    @SerializedName("type")
    @Expose
    String type;

    @SerializedName("url")
    @Expose
    String url;

}
