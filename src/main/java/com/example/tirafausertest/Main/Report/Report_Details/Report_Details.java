/*
 * Gson model of the report-detail reply: a result flag, an error code and message, and the list of
 * rows the adapter shows. WebServiceReportDetail reads a result of 1 as success and 0 as an error.
 */
package com.example.tirafausertest.Main.Report.Report_Details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Report_Details {
    /**
     * Fields missing from the JSON stay null. In particular, data is null, not an empty list, when
     * the reply has no "data" key.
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
    private ArrayList<ReportDetailData> data = null;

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

    public ArrayList<ReportDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<ReportDetailData> data) {
        this.data = data;
    }

    /**
     * One row of the reply, holding the type and time strings exactly as the server sends them.
     */
    public class ReportDetailData{
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("time")
        @Expose
        private String time;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }
}
