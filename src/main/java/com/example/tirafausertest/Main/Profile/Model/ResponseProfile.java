/*
 * Gson fills this from the profile reply. WebServiceRequestProfile reads result first, then passes
 * errorCode and message on 0 or the whole object on 1. Unlike the mission envelope, it also has
 * setters, so a reply can be built or altered by hand, for example in code that feeds
 * SuccessResponse directly.
 */
package com.example.tirafausertest.Main.Profile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same result, errorCode and message envelope as ResponseVersion, but data is parsed as
 * DataBeanProfile. Boxed fields stay null when missing from the JSON.
 */
public class ResponseProfile {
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
    private DataBeanProfile data;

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

    /**
     * data can be null even when result is 1, because Gson leaves absent keys null and the request
     * checks only result.
     */
    public DataBeanProfile getData() {
        return data;
    }

    public void setData(DataBeanProfile data) {
        this.data = data;
    }

}
