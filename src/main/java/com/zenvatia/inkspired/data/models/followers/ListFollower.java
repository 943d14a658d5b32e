/*
 * Holds one user in a followers or following list, read from JSON as an id, a follow-back flag and
 * a Profile from the reviews package. Only the follow-back flag has a setter, so it is the one
 * value that can change after reading.
 */
package com.zenvatia.inkspired.data.models.followers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvatia.inkspired.data.models.reviews.Profile;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListFollower {

    @JsonProperty("id")
    private long id;
    /**
     * Reads false when the key is missing, since a primitive boolean has no null state.
     */
    @JsonProperty("followingback")
    private boolean followingback;
    @JsonProperty("profile")
    private Profile profile;

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("followingback")
    public boolean isFollowingback() {
        return followingback;
    }

    @JsonProperty("followingback")
    public void setFollowingback(boolean followingback) {
        this.followingback = followingback;
    }

    @JsonProperty("profile")
    public Profile getProfile() {
        return profile;
    }
}
