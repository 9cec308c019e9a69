/*
 * Gson-mapped data section of the reasons reply, holding the list of Reason entries; reasons stays
 * null when the JSON has no reasons field.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {


    private final static long serialVersionUID = 1771136994770246361L;
    @SerializedName("reasons")
    @Expose
    private List<Reason> reasons = null;

    public List<Reason> getReasons() {
        return reasons;
    }

    public void setReasons(List<Reason> reasons) {
        this.reasons = reasons;
    }

}
