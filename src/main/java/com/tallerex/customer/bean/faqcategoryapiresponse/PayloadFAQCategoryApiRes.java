/*
 * Holds one FAQ category with two separate ids and a title, all Strings.
 */
package com.tallerex.customer.bean.faqcategoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadFAQCategoryApiRes {
    /**
     * The JSON key "_id" maps to id, a different value from faq_category_id below.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Held as a String even when the JSON gives a number.
     */
    @SerializedName("faq_category_id")
    @Expose
    private String faqCategoryId;
    @SerializedName("title")
    @Expose
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFaqCategoryId() {
        return faqCategoryId;
    }

    public void setFaqCategoryId(String faqCategoryId) {
        this.faqCategoryId = faqCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
