/*
 * Holds one FAQ entry as a question text and a link, both Strings.
 */
package com.tallerex.customer.bean.faqapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadFAQApiResponse {
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * Kept as raw text; nothing here checks or opens it.
     */
    @SerializedName("link")
    @Expose
    private String link;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
