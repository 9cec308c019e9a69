/*
 * Gson model for the leave-edit reply, with result, errorCode and message each read from the JSON
 * key of the same name. WebServiceEditLeave treats result 1 as success and result 0 as a server
 * error.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseEditLeave {

    /**
     * Boxed types stay null when the key is absent, and the caller checks for null before
     * unboxing.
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
