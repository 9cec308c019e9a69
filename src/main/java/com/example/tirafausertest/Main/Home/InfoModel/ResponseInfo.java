/*
 * Gson fills the boxed fields and leaves any missing key null; WebServiceRequestInfo reads result
 * only after checking it for null.
 */
package com.example.tirafausertest.Main.Home.InfoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope of the home info request: result 0 carries errorCode and message, 1 carries data.
 */
public class ResponseInfo {
    @SerializedName("result")
    @Expose
    private Integer result;
    /**
     * A null errorCode reaches the listener as 0.
     */
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is missing, even when result is 1.
     */
    @SerializedName("data")
    @Expose
    private DataBeanInfo data;

    public Integer getResult() {
        return result;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanInfo getData() {
        return data;
    }
}
