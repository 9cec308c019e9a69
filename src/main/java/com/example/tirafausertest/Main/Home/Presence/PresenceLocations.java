/*
 * Gson model for one location in a presence response: a boxed integer id, which is null when the
 * key is absent, and an address string.
 */
package com.example.tirafausertest.Main.Home.Presence;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PresenceLocations {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("address")
    @Expose
    private String address;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
