/*
 * Maps one reading list entry, as found in the array that ReadingList wraps. It holds the id,
 * name, description, owner id and username, a private flag and an is_story_added flag. The fields
 * keep the snake_case key names while the accessors use camelCase, and every accessor carries
 * @JsonProperty, so Jackson binds by key and not by method name. Each with method sets the same
 * field as its setter and returns this for chaining.
 */
package com.zenvatia.inkspired.data.models.profile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL drops null strings when writing, while the two booleans and two ints are always
 * written. No ignoreUnknown is set, so under default settings an unrecognised key makes the read
 * fail.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "is_story_added",
    "list_description",
    "owner_username",
    "list_name",
    "id",
    "is_private",
    "owner_id"
})
public class ReadingListItem {

    @JsonProperty("is_story_added")
    private boolean is_story_added;
    @JsonProperty("list_description")
    private String list_description;
    @JsonProperty("owner_username")
    private String owner_username;
    @JsonProperty("list_name")
    private String list_name;
    // id and owner_id are primitives, so a missing key reads as 0, which cannot be told apart from
    // a real 0.
    @JsonProperty("id")
    private int id;
    @JsonProperty("is_private")
    private boolean is_private;
    @JsonProperty("owner_id")
    private int owner_id;

    /**
     *
     * @return
     * The isStoryAdded
     */
    @JsonProperty("is_story_added")
    public boolean isStoryAdded() {
        // Because of its is prefix, Jackson would derive the name storyAdded from this boolean
        // getter. The annotation keeps the key as is_story_added, and setStoryAdded is bound the
        // same way.
        return is_story_added;
    }

    /**
     *
     * @param isStoryAdded
     * The is_story_added
     */
    @JsonProperty("is_story_added")
    public void setStoryAdded(boolean isStoryAdded) {
        this.is_story_added = isStoryAdded;
    }

    // Mutates and returns this, so new ReadingListItem().withId(5).withListName(n) yields one
    // object with both fields set.
    public ReadingListItem withStoryAdded(boolean isStoryAdded) {
        this.is_story_added = isStoryAdded;
        return this;
    }

    /**
     *
     * @return
     * The listDescription
     */
    @JsonProperty("list_description")
    public String getListDescription() {
        return list_description;
    }

    /**
     *
     * @param listDescription
     * The list_description
     */
    @JsonProperty("list_description")
    public void setListDescription(String listDescription) {
        this.list_description = listDescription;
    }

    public ReadingListItem withListDescription(String listDescription) {
        this.list_description = listDescription;
        return this;
    }

    /**
     *
     * @return
     * The ownerUsername
     */
    @JsonProperty("owner_username")
    public String getOwnerUsername() {
        return owner_username;
    }

    /**
     *
     * @param ownerUsername
     * The owner_username
     */
    @JsonProperty("owner_username")
    public void setOwnerUsername(String ownerUsername) {
        this.owner_username = ownerUsername;
    }

    public ReadingListItem withOwnerUsername(String ownerUsername) {
        this.owner_username = ownerUsername;
        return this;
    }

    /**
     *
     * @return
     * The listName
     */
    @JsonProperty("list_name")
    public String getListName() {
        return list_name;
    }

    /**
     *
     * @param listName
     * The list_name
     */
    @JsonProperty("list_name")
    public void setListName(String listName) {
        this.list_name = listName;
    }

    public ReadingListItem withListName(String listName) {
        this.list_name = listName;
        return this;
    }

    /**
     *
     * @return
     * The id
     */
    @JsonProperty("id")
    public int getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    @JsonProperty("id")
    public void setId(int id) {
        this.id = id;
    }

    public ReadingListItem withId(int id) {
        this.id = id;
        return this;
    }

    /**
     *
     * @return
     * The isPrivate
     */
    @JsonProperty("is_private")
    public boolean isPrivate() {
        // As with isStoryAdded, the annotation rather than the derived name private binds this
        // accessor and setPrivate to is_private.
        return is_private;
    }

    /**
     *
     * @param isPrivate
     * The is_private
     */
    @JsonProperty("is_private")
    public void setPrivate(boolean isPrivate) {
        this.is_private = isPrivate;
    }

    public ReadingListItem withPrivate(boolean isPrivate) {
        this.is_private = isPrivate;
        return this;
    }

    /**
     *
     * @return
     * The ownerId
     */
    @JsonProperty("owner_id")
    public int getOwnerId() {
        return owner_id;
    }

    /**
     *
     * @param ownerId
     * The owner_id
     */
    @JsonProperty("owner_id")
    public void setOwnerId(int ownerId) {
        this.owner_id = ownerId;
    }

    public ReadingListItem withOwnerId(int ownerId) {
        this.owner_id = ownerId;
        return this;
    }

}
