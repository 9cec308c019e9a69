/*
 * Gson model of the personal report figures. total, presence, worked and delay are kept as strings
 * exactly as sent, while leave and absent are read as integers. ResponseReport carries one
 * instance in its data field. The nested Example class has the same result, errorCode, message and
 * data shape as ResponseReport and holds a DataBeanReport the same way.
 */
package com.example.tirafausertest.Main.Report.ReportPerson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataBeanReport {
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("presence")
    @Expose
    private String presence;
    /**
     * Boxed Integer, so a missing or null leave value stays null and must be checked before
     * unboxing; absent works the same way.
     */
    @SerializedName("leave")
    @Expose
    private Integer leave;
    @SerializedName("absent")
    @Expose
    private Integer absent;
    @SerializedName("worked")
    @Expose
    private String worked;
    /**
     * Like total, presence and worked, delay is text, so any formatting the server applies is kept
     * unchanged.
     */
    @SerializedName("delay")
    @Expose
    private String delay;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPresence() {
        return presence;
    }

    public void setPresence(String presence) {
        this.presence = presence;
    }

    public Integer getLeave() {
        return leave;
    }

    public void setLeave(Integer leave) {
        this.leave = leave;
    }

    public Integer getAbsent() {
        return absent;
    }

    public void setAbsent(Integer absent) {
        this.absent = absent;
    }

    public String getWorked() {
        return worked;
    }

    public void setWorked(String worked) {
        this.worked = worked;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    /**
     * Non-static inner class, so creating one outside this class needs an enclosing DataBeanReport
     * instance.
     */
    public class Example {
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
}
