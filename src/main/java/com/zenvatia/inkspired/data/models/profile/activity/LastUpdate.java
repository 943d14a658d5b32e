/*
 * Update entry shaped like LastActivity but keyed differently: story, user_profile, message and
 * data_creation map to a StoryInformation, a User and two strings. Jackson fills the fields
 * directly and skips unknown keys.
 */
package com.zenvatia.inkspired.data.models.profile.activity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvatia.inkspired.data.models.profile.StoryInformation;
import com.zenvatia.inkspired.data.models.profile.User;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LastUpdate {

    @JsonProperty("story")
    private StoryInformation story;
    @JsonProperty("user_profile")
    private User userProfile;
    @JsonProperty("message")
    private String message;
    /**
     * The key is data_creation, not date_update as in LastActivity; the value stays an unparsed
     * string.
     */
    @JsonProperty("data_creation")
    private String dataCreation;

    @JsonProperty("story")
    public StoryInformation getStory() {
        return story;
    }

    @JsonProperty("user_profile")
    public User getUserProfile() {
        return userProfile;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("data_creation")
    public String getDataCreation() {
        return dataCreation;
    }
}
