/*
 * Gson model for one presence record: login, logout and shift logout times kept as the strings the
 * server sends, plus an integer type.
 */
package com.example.tirafausertest.Main.Home.Presence;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Presence {
    @SerializedName("loginTime")
    @Expose
    private String loginTime;
    @SerializedName("logoutTime")
    @Expose
    private String logoutTime;
    @SerializedName("shiftLogoutTime")
    @Expose
    private String shiftLogoutTime;
    /**
     * A primitive int, so a missing or null type in the JSON reads as 0.
     */
    @SerializedName("type")
    @Expose
    private int type;

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getLogoutTime() {
        return logoutTime;
    }

    public void setLogoutTime(String logoutTime) {
        this.logoutTime = logoutTime;
    }

    public String getShiftLogoutTime() {
        return shiftLogoutTime;
    }

    public void setShiftLogoutTime(String shiftLogoutTime) {
        this.shiftLogoutTime = shiftLogoutTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
