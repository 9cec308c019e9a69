/*
 * Gson model of the change-password reply, mapping the JSON keys result, errorCode and message.
 * WebServiceRequestChangePass treats a result of 0 as an error and 1 as success.
 */
package com.example.tirafausertest.Main.Profile.ChangePass.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseChangePass {
    /**
     * Boxed so that an absent key stays null, which the request code checks before comparing.
     */
    @SerializedName("result")
    @Expose
    private Integer result;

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

    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("message")
    @Expose
    private String message;

}
