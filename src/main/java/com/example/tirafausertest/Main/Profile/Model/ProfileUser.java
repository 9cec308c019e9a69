/*
 * Gson fills name, pic and jobs from the user object. pic is kept as the raw string sent, and jobs
 * keeps the JSON array's order; each is null when its key is absent.
 */
package com.example.tirafausertest.Main.Profile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user of a profile reply.
 */
public class ProfileUser {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pic")
    @Expose
    private String pic;
    @SerializedName("jobs")
    @Expose
    private List<ProfileJob> jobs;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public List<ProfileJob> getJobs() {
        return jobs;
    }
}
