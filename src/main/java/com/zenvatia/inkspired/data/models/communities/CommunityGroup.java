/*
 * Wraps the JSON "list" array of communities. The list stays null, not empty, when the response
 * has no list key, so callers check for null before iterating.
 */
package com.zenvatia.inkspired.data.models.communities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CommunityGroup {

    @JsonProperty("list")
    private List<Community> list;

    @JsonProperty("list")
    public List<Community> getList() {
        return list;
    }
}
