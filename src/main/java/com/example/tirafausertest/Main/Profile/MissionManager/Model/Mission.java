/*
 * Gson maps one element of the "missions" array onto these fields. The getters hand back the
 * strings exactly as received, so start_time and end_time keep whatever format the server sends,
 * and no parsing or checking happens here.
 */
package com.example.tirafausertest.Main.Profile.MissionManager.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One mission of the mission list.
 */
public class Mission {
    @SerializedName("reasons")
    @Expose
    private String reasons;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * A primitive int: 0 still to do, 1 done.
     */
    @SerializedName("passed")
    @Expose
    private int passed;

    public String getReasons() {
        return reasons;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDescription() {
        return description;
    }

    /**
     * When the passed key is absent, the field keeps the int default 0, so such a mission reads as
     * still to do.
     */
    public int getPassed() {
        return passed;
    }
}
