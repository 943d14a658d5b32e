/*
 * One activity entry: a story, a user, a description and an update date, all read by Jackson
 * straight into the annotated fields. LastUpdate holds the same types under different keys.
 */
package com.zenvatia.inkspired.data.models.profile.activity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvatia.inkspired.data.models.profile.StoryInformation;
import com.zenvatia.inkspired.data.models.profile.User;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LastActivity {

    @JsonProperty("story_information")
    private StoryInformation storyInformation;
    @JsonProperty("user")
    private User user;
    @JsonProperty("description")
    private String description;
    /**
     * Kept as the raw string sent, with no date parsing.
     */
    @JsonProperty("date_update")
    private String dateUpdate;

    @JsonProperty("story_information")
    public StoryInformation getStoryInformation() {
        return storyInformation;
    }

    @JsonProperty("user")
    public User getUser() {
        return user;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("date_update")
    public String getDateUpdate() {
        return dateUpdate;
    }
}
