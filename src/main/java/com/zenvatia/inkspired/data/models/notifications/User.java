/*
 * User details sent with a notification and embedded into its row: picture and user_id become
 * columns with setters for Room, while full_name is read only from JSON.
 */
package com.zenvatia.inkspired.data.models.notifications;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Only picture and user_id are stored with a notification.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class User {

    @JsonProperty("picture")
    private String picture;
    /**
     * Without this ColumnInfo, Room would name the column userId; here it matches the JSON key
     * user_id.
     */
    @ColumnInfo(name = "user_id")
    @JsonProperty("user_id")
    private long userId;
    /**
     * Room skips this field, so a notification loaded from the table has fullName null even when
     * the server sent one.
     */
    @Ignore
    @JsonProperty("full_name")
    private String fullName;

    @JsonProperty("picture")
    public String getPicture() {
        return picture;
    }

    @JsonProperty("picture")
    public void setPicture(String picture) {
        this.picture = picture;
    }

    @JsonProperty("user_id")
    public long getUserId() {
        return userId;
    }

    @JsonProperty("user_id")
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @JsonProperty("full_name")
    public String getFullName() {
        return fullName;
    }
}
