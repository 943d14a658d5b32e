/*
 * Maps the details of one reading list: its id, name, description and vote counter, a did_i_vote
 * flag, its stories and a user. Jackson reads each key through the annotated setters and writes it
 * through the annotated getters. Several accessor names differ from their keys;
 * getReadingListStories maps to stories, for example, so the annotations carry the mapping. There
 * are no chainable with methods, so an instance is filled one setter at a time.
 */
package com.zenvatia.inkspired.data.models.profile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * No ignoreUnknown is set, so under Jackson's default configuration an unrecognised key makes the
 * read fail.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "readinglist_description",
    "readinglist_votes_counter",
    "stories",
    "user",
    "readinglist_name",
    "did_i_vote",
    "readinglist_id"
})
public class ReadingListDetails {

    @JsonProperty("readinglist_description")
    private String readingListDescription;
    // Holds the readinglist_votes_counter value. It is primitive, so a missing key reads as 0.
    @JsonProperty("readinglist_votes_counter")
    private int readingListVotes;
    @JsonProperty("stories")
    private List<ReadingListStory> stories;
    @JsonProperty("user")
    private User user;
    @JsonProperty("readinglist_name")
    private String readingListName;
    @JsonProperty("did_i_vote")
    private boolean didIVote;
    // Primitive, so an absent id reads as 0 and cannot be told apart from an id of 0.
    @JsonProperty("readinglist_id")
    private int readingListId;

    /**
     *
     * @return
     * The readingListDescription
     */
    @JsonProperty("readinglist_description")
    public String getReadingListDescription() {
        return readingListDescription;
    }

    /**
     *
     * @param readingListDescription
     * The readinglist_description
     */
    @JsonProperty("readinglist_description")
    public void setReadingListDescription(String readingListDescription) {
        this.readingListDescription = readingListDescription;
    }

    /**
     *
     * @return
     * The readingListVotes
     */
    @JsonProperty("readinglist_votes_counter")
    public int getReadingListVotes() {
        return readingListVotes;
    }

    /**
     *
     * @param readingListDescription
     * The readinglist_votes_counter
     */
    @JsonProperty("readinglist_votes_counter")
    public void setReadingListVotes(int readingListDescription) {
        this.readingListVotes = readingListDescription;
    }

    /**
     *
     * @return
     * The stories
     */
    @JsonProperty("stories")
    public List<ReadingListStory> getReadingListStories() {
        return stories;
    }

    /**
     *
     * @param stories
     * The stories
     */
    @JsonProperty("stories")
    public void setReadingListStories(List<ReadingListStory> stories) {
        this.stories = stories;
    }

    /**
     *
     * @return
     * The user
     */
    @JsonProperty("user")
    public User getReadingListUser() {
        return user;
    }

    /**
     *
     * @param user
     * The user
     */
    @JsonProperty("user")
    public void setReadingListUser(User user) {
        this.user = user;
    }

    /**
     *
     * @return
     * The readingListName
     */
    @JsonProperty("readinglist_name")
    public String getReadingListName() {
        return readingListName;
    }

    /**
     *
     * @param readingListName
     * The readinglist_name
     */
    @JsonProperty("readinglist_name")
    public void setReadingListName(String readingListName) {
        this.readingListName = readingListName;
    }

    /**
     *
     * @return
     * The didIVote
     */
    @JsonProperty("did_i_vote")
    public boolean didIVote() {
        // The method has no get or is prefix, so Jackson would not find it as a getter by name;
        // the annotation is what makes it write did_i_vote.
        return didIVote;
    }

    /**
     *
     * @param didIVote
     * The did_i_vote
     */
    @JsonProperty("did_i_vote")
    public void setDidIVote(boolean didIVote) {
        this.didIVote = didIVote;
    }

    /**
     *
     * @return
     * The readingListId
     */
    @JsonProperty("readinglist_id")
    public int getReadingListId() {
        return readingListId;
    }

    /**
     *
     * @param readingListId
     * The readinglist_id
     */
    @JsonProperty("readinglist_id")
    public void setReadingListId(int readingListId) {
        this.readingListId = readingListId;
    }

}
