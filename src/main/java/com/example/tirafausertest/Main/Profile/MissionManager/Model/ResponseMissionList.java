/*
 * Gson fills this envelope from the missions reply. WebServiceRequestMissionList reads result
 * first, then either errorCode and message or the whole object. Every field is boxed or a
 * reference, so a missing key stays null rather than 0, and the request checks only result for
 * null.
 */
package com.example.tirafausertest.Main.Profile.MissionManager.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope of the mission list request: result 0 carries errorCode and message, 1 carries
 * data.
 */
public class ResponseMissionList {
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
    private DataBeanMissionList data;

    public Integer getResult() {
        return result;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanMissionList getData() {
        return data;
    }
}
