/*
 * Pairs a story count with a list of stories, read from number_stories and stories. The count is a
 * separate primitive field, so nothing keeps it equal to the list size. A response with
 * number_stories 3 and two stories keeps both values as given.
 */
package com.zenvatia.inkspired.data.models.profile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "number_stories",
    "stories"
})
public class Mystories {

    @JsonProperty("number_stories")
    private int numberStories;
    // Null until it is read or set. NON_NULL then omits it on writing, while number_stories is
    // always written.
    @JsonProperty("stories")
    private List<Story> stories = null;

    /**
     * 
     * @return
     *     The numberStories
     */
    @JsonProperty("number_stories")
    public int getNumberStories() {
        return numberStories;
    }

    /**
     * 
     * @param numberStories
     *     The number_stories
     */
    @JsonProperty("number_stories")
    public void setNumberStories(int numberStories) {
        this.numberStories = numberStories;
    }

    public Mystories withNumberStories(int numberStories) {
        this.numberStories = numberStories;
        return this;
    }

    /**
     * 
     * @return
     *     The stories
     */
    @JsonProperty("stories")
    public List<Story> getStories() {
        return stories;
    }

    /**
     * 
     * @param stories
     *     The stories
     */
    @JsonProperty("stories")
    public void setStories(List<Story> stories) {
        this.stories = stories;
    }

    public Mystories withStories(List<Story> stories) {
        this.stories = stories;
        return this;
    }

}
