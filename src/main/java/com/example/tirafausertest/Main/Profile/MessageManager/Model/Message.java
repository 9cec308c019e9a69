/*
 * Gson model for one message. Each field maps to the JSON key named in its annotation, and all
 * four values are kept as strings and shown as received.
 */
package com.example.tirafausertest.Main.Profile.MessageManager.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message{

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * The JSON key user_name is stored here as userName, and MessageListAdapter shows it in the
     * job text view.
     */
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("date")
    @Expose
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
