/*
 * Gson body of the add-leave reply. WebServiceAddLeave picks the outcome from result: 0 means a
 * server error described by errorCode and message, and 1 means success. Every field is a boxed
 * Integer or a String, so any of them is null when the JSON leaves it out.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseAddLeave {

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
