/*
 * Maps the payload of a credit reply: a credit total and currency as strings plus a history array
 * whose elements Gson builds as History entries in JSON order. Gson binds each field by its quoted
 * key, so Java names such as credit_id can change while the keys must stay as the server sends
 * them. A missing key leaves a reference field null; nothing here supplies defaults.
 */
package com.tallerex.customer.bean.getcreditlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_GetCreditListResponse {

    // A String so that WalletFragment's Double.valueOf(getCredit()) parses it; Gson also reads a JSON number here.
    @SerializedName("credit")
    @Expose
    private String credit;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Null, not empty, when the key is missing; an empty JSON array gives an empty list.
     */
    @SerializedName("history")
    @Expose
    private List<History> history;

    /**
     * Returns the raw text; Double.valueOf throws NullPointerException on null and
     * NumberFormatException on text that is not numeric.
     */
    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<History> getHistory() {
        return history;
    }

    public void setHistory(List<History> history) {
        this.history = history;
    }

    // One wallet entry. type and from_user are public because WalletFragment reads the fields directly.
    public static class History {

        @SerializedName("credit_id")
        @Expose
        private String credit_id;
        /**
         * Public and also behind getType and setType, so a write through either path is seen by
         * both.
         */
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("payment_type")
        @Expose
        private String payment_type;
        @SerializedName("from_user")
        @Expose
        public String from_user;
        /**
         * The entry's own amount, separate from the payload's credit total, and also kept as text.
         */
        @SerializedName("credit")
        @Expose
        private String credit;
        /**
         * Boxed, so null when the key is absent or JSON null; unboxing that null in a condition
         * throws NullPointerException.
         */
        @SerializedName("is_request_for_refund")
        @Expose
        private Boolean is_request_for_refund;
        /**
         * Timestamp text as sent; no parsing or time zone handling happens here.
         */
        @SerializedName("created_at")
        @Expose
        private String created_at;

        public String getCredit_id() {
            return credit_id;
        }

        public void setCredit_id(String credit_id) {
            this.credit_id = credit_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public String getFrom_user() {
            return from_user;
        }

        public void setFrom_user(String from_user) {
            this.from_user = from_user;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public Boolean getIs_request_for_refund() {
            return is_request_for_refund;
        }

        public void setIs_request_for_refund(Boolean is_request_for_refund) {
            this.is_request_for_refund = is_request_for_refund;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
