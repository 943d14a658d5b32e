/*
 * Three strings, name, cover_art and url, read by Jackson straight into their fields, with unknown
 * keys skipped.
 */
package com.zenvatia.inkspired.data.models.profile.activity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Contest {

    @JsonProperty("name")
    private String name;
    /**
     * Read from the snake_case cover_art key; null if that key is absent.
     */
    @JsonProperty("cover_art")
    private String coverArt;
    @JsonProperty("url")
    private String url;

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("cover_art")
    public String getCoverArt() {
        return coverArt;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }
}
