/*
 * Read-only profile data: with no setters, Jackson fills each annotated field straight from its
 * key and skips the rest. The follower and following totals arrive as nested objects sharing the
 * Followers type, so a caller reaches a number with getFollowers().getCount().
 */
package com.zenvatia.inkspired.data.models.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Profile {

    /**
     * user_id is held as a long; 0 when the key is absent.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("username")
    private String username;
    @JsonProperty("full_name")
    private String fullName;
    @JsonProperty("picture")
    private String picture;
    @JsonProperty("bio")
    private String bio;
    @JsonProperty("city")
    private String city;
    @JsonProperty("country")
    private String country;
    /**
     * Null if the followers object is missing, so check it before calling getCount.
     */
    @JsonProperty("followers")
    private Followers followers;
    /**
     * Same shape as followers, read from the followings key.
     */
    @JsonProperty("followings")
    private Followers followings;

    @JsonProperty("user_id")
    public long getUserId() {
        return userId;
    }

    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    @JsonProperty("full_name")
    public String getFullName() {
        return fullName;
    }

    @JsonProperty("picture")
    public String getPicture() {
        return picture;
    }

    @JsonProperty("bio")
    public String getBio() {
        return bio;
    }

    @JsonProperty("city")
    public String getCity() {
        return city;
    }

    @JsonProperty("country")
    public String getCountry() {
        return country;
    }

    @JsonProperty("followers")
    public Followers getFollowers() {
        return followers;
    }

    @JsonProperty("followings")
    public Followers getFollowings() {
        return followings;
    }
}
