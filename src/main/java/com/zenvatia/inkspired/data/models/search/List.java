/*
 * One user hit: the user's reviews Profile plus a follow flag, which is the one field with a
 * setter and so can be changed after parsing.
 */
package com.zenvatia.inkspired.data.models.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvatia.inkspired.data.models.reviews.Profile;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class List {

    /**
     * false when the key is missing.
     */
    @JsonProperty("follow")
    private boolean follow;
    @JsonProperty("profile")
    private Profile profile;

    @JsonProperty("follow")
    public boolean isFollow() {
        return follow;
    }

    @JsonProperty("follow")
    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    @JsonProperty("profile")
    public Profile getProfile() {
        return profile;
    }
}
