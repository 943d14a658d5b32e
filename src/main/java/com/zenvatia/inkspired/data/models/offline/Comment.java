/*
 * Holds one chapter comment read from JSON, plus a children list for building a reply tree. It
 * matches the microfiction comment except that its ids are int and it has no user object.
 */
package com.zenvatia.inkspired.data.models.offline;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter comment; "comment" is the id of the comment it replies to, 0 for a top-level one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Comment {

    @JsonProperty("id")
    private int id;
    @JsonProperty("comment")
    private int comment;
    @JsonProperty("text")
    private String text;
    @JsonProperty("date_creation")
    private String dateCreation;
    @JsonProperty("user_avatar")
    private String userAvatar;
    /**
     * Carries no JsonProperty annotation and stays null until the first appendChildren call, so a
     * comment with no replies returns null from getChildren.
     */
    private List<Comment> children;

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("comment")
    public int getComment() {
        return comment;
    }

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("date_creation")
    public String getDateCreation() {
        return dateCreation;
    }

    @JsonProperty("user_avatar")
    public String getUserAvatar() {
        return userAvatar;
    }

    public List<Comment> getChildren() {
        return children;
    }

    /**
     * Creates the list on first call and appends without checking for duplicates. For example, a
     * comment with id 7 and comment value 3 belongs under the comment whose id is 3.
     */
    public void appendChildren(Comment child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }
}
