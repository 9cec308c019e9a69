/*
 * Gson-mapped body of a logout reply: a result flag, an optional error code and a message, each
 * boxed so that a missing field stays null.
 */
package com.example.tirafausertest.Main.Profile.ModelLogout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseLogout {
    /**
     * The logout request reads 0 as an error and 1 as success; null makes the whole reply count as
     * a failure.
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

}
