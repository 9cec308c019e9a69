/*
 * Gson body of the reasons-list reply. WebServiceRequestReasons picks the outcome from result, 0
 * for a server error carried by errorCode and message and 1 for success. On success, data holds
 * the reasons list, and every field may be null when it is missing from the JSON.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseReasons {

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
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
