/*
 * Gson model of the report reply envelope. WebServiceRequestReport uses result to pick the
 * outcome; errorCode and message describe the error when result is 0, and data holds the figures
 * on success.
 */
package com.example.tirafausertest.Main.Report.ReportPerson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseReport {


    /**
     * Boxed, so a missing result stays null, and WebServiceRequestReport then treats the reply as
     * unusable.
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
    private DataBeanReport data;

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

    public DataBeanReport getData() {
        return data;
    }

    public void setData(DataBeanReport data) {
        this.data = data;
    }
}
