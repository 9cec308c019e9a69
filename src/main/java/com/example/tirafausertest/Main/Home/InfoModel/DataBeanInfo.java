/*
 * Gson fills each field from its key, and the object fields and the list stay null when their keys
 * are missing, so callers get null rather than empty values.
 */
package com.example.tirafausertest.Main.Home.InfoModel;

import com.example.tirafausertest.Main.Home.Presence.Presence;
import com.example.tirafausertest.Main.Home.Presence.PresenceShifts;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data object of an info reply: the user, their shifts, today's date and today's presence.
 */
public class DataBeanInfo {
    @SerializedName("user")
    @Expose
    private InfoUser user;
    /**
     * Each element is a PresenceShifts, the type that ShiftsDialogAdapter lists by name.
     */
    @SerializedName("shifts")
    @Expose
    private List<PresenceShifts> shifts;
    /**
     * Kept as the raw string from the reply; nothing here parses it into a date.
     */
    @SerializedName("today")
    @Expose
    private String today;
    @SerializedName("presence")
    @Expose
    private Presence presence;
    /**
     * A primitive int, as NotificationBadge.setNumber takes; an absent key reads as 0.
     */
    @SerializedName("unread_messages")
    @Expose
    private int unreadMessages;

    public InfoUser getUser() {
        return user;
    }

    public List<PresenceShifts> getShifts() {
        return shifts;
    }

    public String getToday() {
        return today;
    }

    public Presence getPresence() {
        return presence;
    }

    public int getUnreadMessages() {
        return unreadMessages;
    }
}
