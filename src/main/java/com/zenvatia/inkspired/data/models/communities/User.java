/*
 * Public profile of a user as embedded in discussions, comments and moderator entries. Jackson
 * fills each field from its snake_case key, and every field is a String that stays null when
 * absent.
 */
package com.zenvatia.inkspired.data.models.communities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class User {

    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("picture")
    private String picture;
    /**
     * The full name and the separate first and last names are all kept as sent. Nothing here
     * combines or splits them, so callers choose which to show.
     */
    @JsonProperty("full_name")
    private String fullName;
    @JsonProperty("first_name")
    private String firstName;
    @JsonProperty("last_name")
    private String lastName;

    @JsonProperty("user_id")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("picture")
    public String getPicture() {
        return picture;
    }

    @JsonProperty("full_name")
    public String getFullName() {
        return fullName;
    }

    @JsonProperty("first_name")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("last_name")
    public String getLastName() {
        return lastName;
    }
}
