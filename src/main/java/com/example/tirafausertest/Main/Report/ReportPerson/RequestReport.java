/*
 * Holds a phone number, password and IMEI, which are serialized under the JSON keys phone_number,
 * password and IMEI.
 */
package com.example.tirafausertest.Main.Report.ReportPerson;

import com.google.gson.annotations.SerializedName;

public class RequestReport {
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("password")
    private String password;
    @SerializedName("IMEI")
    private String imei;

    /**
     * The accessor names follow the JSON keys, while the fields use camel case and lower case.
     */
    public String getPhone_number() {
        return phoneNumber;
    }

    public void setPhone_number(String phone_number) {
        this.phoneNumber = phone_number;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIMEI() {
        return imei;
    }

    public void setIMEI(String imei) {
        this.imei = imei;
    }
}
