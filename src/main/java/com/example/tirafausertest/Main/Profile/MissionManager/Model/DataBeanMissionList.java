/*
 * Gson fills missions from the "missions" JSON array in the reply's data object; the list is null
 * when that key is absent.
 */
package com.example.tirafausertest.Main.Profile.MissionManager.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data object of a mission list reply.
 */
public class DataBeanMissionList {
    @SerializedName("missions")
    @Expose
    private List<Mission> missions;

    public List<Mission> getMissions() {
        return missions;
    }
}
