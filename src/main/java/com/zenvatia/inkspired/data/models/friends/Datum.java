/*
 * Holds one entry of a friends list read from JSON: user id, username, picture string and a
 * following flag. Only the following flag has a setter, so it can be flipped locally after reading
 * while the other values stay as received.
 */
package com.zenvatia.inkspired.data.models.friends;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Datum {

    /**
     * Stays 0 when user_id is missing from the response.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("username")
    private String username;
    @JsonProperty("profile_pic")
    private String profilePic;
    /**
     * Defaults to false when the key is absent.
     */
    @JsonProperty("following")
    private boolean following;

    @JsonProperty("user_id")
    public long getUserId() {
        return userId;
    }

    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    @JsonProperty("profile_pic")
    public String getProfilePic() {
        return profilePic;
    }

    @JsonProperty("following")
    public boolean isFollowing() {
        return following;
    }

    @JsonProperty("following")
    public void setFollowing(boolean following) {
        this.following = following;
    }
}
