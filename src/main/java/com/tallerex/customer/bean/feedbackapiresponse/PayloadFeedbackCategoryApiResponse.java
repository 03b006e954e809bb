/*
 * Holds one feedback category as an id, a title and an image, all Strings.
 */
package com.tallerex.customer.bean.feedbackapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadFeedbackCategoryApiResponse {
    /**
     * The snake-case field name matches the JSON key, and the getter and setter keep the same
     * form.
     */
    @SerializedName("feedback_category_id")
    @Expose
    private String feedback_category_id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Stored as text; nothing here loads it or checks its form.
     */
    @SerializedName("image")
    @Expose
    private String image;

    public String getFeedback_category_id() {
        return feedback_category_id;
    }

    public void setFeedback_category_id(String feedback_category_id) {
        this.feedback_category_id = feedback_category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
