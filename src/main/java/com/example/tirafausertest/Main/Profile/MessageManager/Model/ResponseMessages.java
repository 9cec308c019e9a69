/*
 * Gson model for the message response envelope: a result flag, an optional error code and message,
 * and the data payload.
 */
package com.example.tirafausertest.Main.Profile.MessageManager.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMessages {
    /**
     * WebServiceRequestMessages treats 1 as success and 0 as a server error, and any other value
     * reaches neither callback.
     */
    @SerializedName("result")
    @Expose
    private Integer result;
    /**
     * This is boxed so it can be missing; the request code passes 0 to the listener when it is
     * null.
     */
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DataMessages data;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataMessages getData() {
        return data;
    }

    public void setData(DataMessages data) {
        this.data = data;
    }
}
