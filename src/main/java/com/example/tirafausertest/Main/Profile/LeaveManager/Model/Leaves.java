/*
 * Gson fills each field from its snake_case key. A missing key leaves a string null and id 0, so a
 * list item returns null from its date, description and notes getters. status is also a String, so
 * it matches only string labels such as "1".
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One leave, of the leave list (no dates, description or notes there) or of a single leave reply.
 */
public class Leaves {
    /**
     * A primitive int: LeavesListAdapter passes it to putExtra and AcLeaveShow reads it with
     * getIntExtra.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("reasons")
    @Expose
    private String reasons;
    /**
     * Dates and times are kept as the server's strings; nothing here parses or checks them.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    /**
     * The start and end times are separate strings from the dates, so each time must be read
     * together with its date.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    /**
     * "0" cancelled, "1" pending, "3" approved; the adapter switches on it.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A display label kept apart from status; nothing here ties the two together.
     */
    @SerializedName("status_name")
    @Expose
    private String statusName;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("notes")
    @Expose
    private String notes;

    public int getId() {
        return id;
    }

    public String getReasons() {
        return reasons;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getDescription() {
        return description;
    }

    public String getNotes() {
        return notes;
    }
}
