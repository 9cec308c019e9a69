/*
 * Holds the leaves array as a list of Leaves; getLeaves returns null, not an empty list, when the
 * key is missing.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data object of a leave list reply.
 */
public class DataBeanLeaveManager {
    @SerializedName("leaves")
    @Expose
    private List<Leaves> leaves;

    public List<Leaves> getLeaves() {
        return leaves;
    }
}
