/*
 * Wraps the leave key as one Leaves object; getLeave returns null when the reply has no leave key.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.Model;

import com.example.tirafausertest.Main.Profile.LeaveManager.Model.Leaves;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The data object of a single leave reply.
 */
public class DataBeanLeaveShow {
    @SerializedName("leave")
    @Expose
    private Leaves leave;

    public Leaves getLeave() {
        return leave;
    }
}
