/*
 * Gson fills the boxed fields, so a key missing from the JSON stays null rather than 0.
 */
package com.example.tirafausertest.Login.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope of the login request: result 0 carries errorCode and message, 1 carries data.
 */
public class ResponseLogin {
    /**
     * WebServiceRequestLogin treats a null result as a bad reply and unboxes it only after that
     * check.
     */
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
    private DataBeanLogin data;

    public Integer getResult() {
        return result;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanLogin getData() {
        return data;
    }
}
