/*
 * Gson fills user from the "user" object inside the profile reply's data; it stays null when that
 * key is missing.
 */
package com.example.tirafausertest.Main.Profile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The data object of a profile reply.
 */
public class DataBeanProfile {
    @SerializedName("user")
    @Expose
    private ProfileUser user;

    public ProfileUser getUser() {
        return user;
    }
}
