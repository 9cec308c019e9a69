/*
 * Gson model of the monthly report reply: an envelope of result, errorCode and message, plus a
 * list of per-day rows in data. WebServiceMonthlyReport reads result to choose the error or
 * success callback. The activity and adapter then read the rows.
 */
package com.example.tirafausertest.Main.Report.MonthlyReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MonthlyReport {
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
    private ArrayList<MonthlyReportData> data = null;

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

    public ArrayList<MonthlyReportData> getData() {
        return data;
    }

    public void setData(ArrayList<MonthlyReportData> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing MonthlyReport.
     */
    public class MonthlyReportData {
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * date is the text the adapter shows in the list, while _date is what the activity passes
         * to the details screen.
         */
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("_date")
        @Expose
        private String _date;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * The name differs from getDate only in the underscore and case; the two return different
         * fields.
         */
        public String get_Date() {
            return _date;
        }

        public void set_Date(String _date) {
            this._date = _date;
        }
    }
}
