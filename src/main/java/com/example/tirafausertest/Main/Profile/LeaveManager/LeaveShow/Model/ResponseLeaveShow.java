/*
 * Gson maps result, errorCode, message and data onto boxed or object fields, so each one is null
 * when its key is missing.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope of the single leave request: result 0 carries errorCode and message, 1 carries
 * data.
 */
public class ResponseLeaveShow {
    /**
     * WebServiceRequestLeaveShow reads it only after a null check, then compares it with 0 and 1.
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
    private DataBeanLeaveShow data;

    public Integer getResult() {
        return result;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanLeaveShow getData() {
        return data;
    }
}
