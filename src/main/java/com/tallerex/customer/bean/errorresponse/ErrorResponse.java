/*
 * Gson target for a failed call's body, mapping the status string and a nested error object that
 * holds one message.
 */
package com.tallerex.customer.bean.errorresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Error body of a failed call, e.g. {"status":"409","error":{"message":"..."}}.
public class ErrorResponse {
    /**
     * Text even when the JSON gives a number.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the body has no error key, so the message cannot be read without checking this
     * first.
     */
    @SerializedName("error")
    @Expose
    private ErrorDetail error;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ErrorDetail getError() {
        return error;
    }

    public void setError(ErrorDetail error) {
        this.error = error;
    }

    /**
     * Static, so Gson can create it without an ErrorResponse instance.
     */
    public static class ErrorDetail {
        @SerializedName("message")
        @Expose
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
