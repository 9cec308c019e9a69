/*
 * Gson model for the top-level presence response: a result, errorCode, message and data payload.
 * The fields are boxed, so absent keys read as null. WebServiceRequestPresence treats result 1 as
 * success, treats 0 as an error, and reads a null errorCode as 0.
 */
package com.example.tirafausertest.Main.Home.Presence;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponsePresence {
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DataBeanPresence data;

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

    public DataBeanPresence getData() {
        return data;
    }

    public void setData(DataBeanPresence data) {
        this.data = data;
    }
}
