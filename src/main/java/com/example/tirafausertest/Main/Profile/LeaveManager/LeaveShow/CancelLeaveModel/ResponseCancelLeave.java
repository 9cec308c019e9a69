/*
 * Gson fills the three boxed fields and leaves each one null when its key is missing, so a caller
 * reading the message after a success may get null.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.CancelLeaveModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope of the cancel leave request: result 0 carries errorCode and message, 1 only the
 * message; there is no data.
 */
public class ResponseCancelLeave {
    /**
     * Checked for null before WebServiceRequestCancelLeave unboxes it.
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

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
