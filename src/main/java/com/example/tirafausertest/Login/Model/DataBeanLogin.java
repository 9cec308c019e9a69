/*
 * Gson fills accessToken from the access_token key, and the getter returns null when the reply
 * lacks that key.
 */
package com.example.tirafausertest.Login.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The data object of a login reply.
 */
public class DataBeanLogin {
    /**
     * Stored by AcLogin as the token of every later request.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
