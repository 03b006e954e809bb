package com.tallerex.customer.bean.getlanguagelistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One language of the list: its code ("EN", "AR"), which the label request and the saved
 * LANGUAGE_CODE use, and the title shown in the language lists.
 */
public class PayloadGetLanguageListResponse {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Screen state only: the language lists mark the current choice here. The server does not send
     * it, so it starts false.
     */
    private boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
