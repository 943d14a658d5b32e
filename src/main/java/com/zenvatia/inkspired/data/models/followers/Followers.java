/*
 * Wraps two lists read from one JSON response, list_followers and list_following, which share the
 * ListFollower element type, so each entry in either list carries the same id, follow-back flag
 * and profile.
 */
package com.zenvatia.inkspired.data.models.followers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Followers {

    /**
     * Stays null, not empty, when its key is absent from the response, so a caller must check for
     * null before iterating.
     */
    @JsonProperty("list_followers")
    private List<ListFollower> listFollowers;
    @JsonProperty("list_following")
    private List<ListFollower> listFollowing;

    @JsonProperty("list_followers")
    public List<ListFollower> getListFollowers() {
        return listFollowers;
    }

    @JsonProperty("list_following")
    public List<ListFollower> getListFollowing() {
        return listFollowing;
    }
}
