/*
 * One comment in a discussion thread. It is parsed flat from JSON and can then be linked into a
 * tree through appendChildren, which adds replies under this comment.
 */
package com.zenvatia.inkspired.data.models.communities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A discussion comment; "comment" is the id of the comment it replies to, 0 for a top-level one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DiscussionComment {

    @JsonProperty("id")
    private int id;
    @JsonProperty("comment")
    private int comment;
    @JsonProperty("text")
    private String text;
    @JsonProperty("date_created")
    private String dateCreated;
    @JsonProperty("user")
    private User user;
    /**
     * No JSON name is set for this list. It is null until appendChildren first runs, so
     * getChildren can return null for a comment with no replies.
     */
    private List<DiscussionComment> children;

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

    @JsonProperty("date_created")
    public String getDateCreated() {
        return dateCreated;
    }

    @JsonProperty("user")
    public User getUser() {
        return user;
    }

    public List<DiscussionComment> getChildren() {
        return children;
    }

    /**
     * Creates the list on the first call and then appends, keeping call order. The same child
     * added twice appears twice.
     */
    public void appendChildren(DiscussionComment child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }
}
