/*
 * Story details sent with a notification and embedded into its table row. cover and id are stored
 * and have setters for Room, while title and type are ignored by Room and read-only, so only JSON
 * fills them.
 */
package com.zenvatia.inkspired.data.models.notifications;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Only cover and id (column story_id) are stored with a notification.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Story {

    @JsonProperty("cover")
    private String cover;
    /**
     * Renamed to story_id because the embedding Notification already has an id column; under its
     * default name the two would clash.
     */
    @ColumnInfo(name = "story_id")
    @JsonProperty("id")
    private long id;
    /**
     * Ignored by Room together with type, so after a row is read back title is null and type is 0;
     * only an object freshly read from JSON holds them.
     */
    @Ignore
    @JsonProperty("title")
    private String title;
    @Ignore
    @JsonProperty("type")
    private int type;

    @JsonProperty("cover")
    public String getCover() {
        return cover;
    }

    @JsonProperty("cover")
    public void setCover(String cover) {
        this.cover = cover;
    }

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(long id) {
        this.id = id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("type")
    public int getType() {
        return type;
    }
}
