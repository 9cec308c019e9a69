/*
 * One selectable leave reason as mapped by Gson: id is the value the edit screen sends as the
 * reasons field, and name is the text shown in the choice dialog.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reason implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
