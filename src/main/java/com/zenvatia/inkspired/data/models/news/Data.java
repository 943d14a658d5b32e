/*
 * One news item read from JSON: a numeric id, a message for the mobile app and a url, all
 * read-only.
 */
package com.zenvatia.inkspired.data.models.news;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Data {

    /**
     * Stays 0 when id is absent.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("mobile_message")
    private String mobileMessage;
    /**
     * Kept as a plain string; nothing here checks that it is well formed.
     */
    @JsonProperty("url")
    private String url;

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("mobile_message")
    public String getMobileMessage() {
        return mobileMessage;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }
}
