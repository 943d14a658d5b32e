/*
 * One hashtag read from JSON as an id and a name, both read-only; feed posts and
 * single.Information both use this type.
 */
package com.zenvatia.inkspired.data.models.microfiction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Hashtag {

    /**
     * Stays 0 when id is absent.
     */
    @JsonProperty("id")
    private long id;
    @JsonProperty("name")
    private String name;

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }
}
