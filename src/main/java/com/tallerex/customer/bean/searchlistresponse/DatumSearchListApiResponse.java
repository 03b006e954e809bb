/*
 * One entry of a search-list reply: Gson copies the item id, title, description, cover photo link
 * and availability status, all as strings, from the JSON keys named in the annotations.
 */
package com.tallerex.customer.bean.searchlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumSearchListApiResponse {
    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;
    /**
     * The JSON key and the Java field both use snake_case, so the accessors are
     * getAvailability_status and setAvailability_status. The value is free text, and this bean
     * applies no check to it.
     */
    @SerializedName("availability_status")
    @Expose
    private String availability_status;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public String getAvailability_status() {
        return availability_status;
    }

    public void setAvailability_status(String availability_status) {
        this.availability_status = availability_status;
    }
}
