/*
 * Gson model for the response's data object; messages stays null when the JSON has no messages
 * key.
 */
package com.example.tirafausertest.Main.Profile.MessageManager.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataMessages {

    @SerializedName("messages")
    @Expose
    private List<Message> messages = null;

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }
}
