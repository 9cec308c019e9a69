/*
 * Gson envelope for the version reply: result selects the outcome, errorCode and message describe
 * an error, and data carries the version details. WebServiceRequestVersion treats 0 as an error
 * and 1 as success, and no result callback fires for any other value. Boxed Integers let missing
 * keys stay null, and the request code checks for that.
 */
package com.example.tirafausertest.Splash.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseVersion {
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
    private DataBeanVersion data;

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

    public DataBeanVersion getData() {
        return data;
    }

    public void setData(DataBeanVersion data) {
        this.data = data;
    }

}
