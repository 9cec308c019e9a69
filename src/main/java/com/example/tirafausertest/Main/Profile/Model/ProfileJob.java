/*
 * Gson maps each element of the user's "jobs" array here and keeps only its title; the element's
 * other keys are ignored.
 */
package com.example.tirafausertest.Main.Profile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One job of the profile user.
 */
public class ProfileJob {
    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
