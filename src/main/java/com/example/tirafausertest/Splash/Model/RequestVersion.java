/*
 * Holds a token and a version string that Gson maps to the JSON keys token and version. It has
 * plain accessors and no checks, so each field stays null until set.
 */
package com.example.tirafausertest.Splash.Model;

import com.google.gson.annotations.SerializedName;

public class RequestVersion {
    @SerializedName("token")
    private String token;
    @SerializedName("version")
    private String version;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
