/*
 * Wraps a single count object; Profile reads both its followers and followings totals through it,
 * and a missing count reads as 0.
 */
package com.zenvatia.inkspired.data.models.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Followers {

    @JsonProperty("count")
    private int count;

    @JsonProperty("count")
    public int getCount() {
        return count;
    }
}
