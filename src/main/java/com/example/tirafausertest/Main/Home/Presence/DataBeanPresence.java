/*
 * Gson model for the data part of a presence response: one presence record plus lists of shifts
 * and locations, read from the JSON keys shifts, presence and locations.
 */
package com.example.tirafausertest.Main.Home.Presence;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataBeanPresence {
    /**
     * The lists stay null when the JSON lacks their key, so callers must check before iterating.
     */
    @SerializedName("shifts")
    @Expose
    private List<PresenceShifts> shifts = null;
    @SerializedName("presence")
    @Expose
    private Presence presence;

    @SerializedName("locations")
    @Expose
    private List<PresenceLocations> locations = null;

    public List<PresenceShifts> getShifts() {
        return shifts;
    }

    public void setShifts(List<PresenceShifts> shifts) {
        this.shifts = shifts;
    }

    public Presence getPresence() {
        return presence;
    }

    public void setPresence(Presence presence) {
        this.presence = presence;
    }

    public List<PresenceLocations> getLocations() {
        return locations;
    }

    public void setLocations(List<PresenceLocations> locations) {
        this.locations = locations;
    }
}
