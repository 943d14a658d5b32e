/*
 * Author of a pocket-library entry, read from JSON as a user id and a picture, both read-only;
 * other author keys are skipped.
 */
package com.zenvatia.inkspired.data.models.pocketlibrary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Author {

    /**
     * Stays 0 when user_id is missing.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("picture")
    private String picture;

    @JsonProperty("user_id")
    public long getUserId() {
        return userId;
    }

    @JsonProperty("picture")
    public String getPicture() {
        return picture;
    }
}
