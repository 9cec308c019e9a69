/*
 * Gson fills the three strings from name, pic and auth, and each one is null when its key is
 * missing.
 */
package com.example.tirafausertest.Main.Home.InfoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user of an info reply.
 */
public class InfoUser {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pic")
    @Expose
    private String pic;
    /**
     * The authentication method: "1" fingerprint, "2" face, "3" QR code, "4" location, "5" none.
     */
    @SerializedName("auth")
    @Expose
    private String auth;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Returns the raw string, so callers compare it with equals, as in "1".equals(getAuth()).
     */
    public String getAuth() {
        return auth;
    }
}
