/*
 * Same shape as FollowedStory in this package: one StoryInformation read from story_information,
 * other keys ignored.
 */
package com.zenvatia.inkspired.data.models.profile.activity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvatia.inkspired.data.models.profile.StoryInformation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LikedStory {

    /**
     * Null when the key is absent, so callers check it before reading the story.
     */
    @JsonProperty("story_information")
    private StoryInformation storyInformation;

    @JsonProperty("story_information")
    public StoryInformation getStoryInformation() {
        return storyInformation;
    }
}
