/*
 * Gson model for one shift in a presence response: a boxed integer id, which is null when absent,
 * and a name.
 */
package com.example.tirafausertest.Main.Home.Presence;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PresenceShifts {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
