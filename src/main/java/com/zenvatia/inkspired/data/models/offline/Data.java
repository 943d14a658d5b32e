/*
 * Maps a response holding a userlikes flag, a list of Comment objects, an InfoChapter and an error
 * flag, and skips unknown keys. The two flags are primitives, so they are always serialized and
 * read as false when absent. A null comments list or info_chapter is left out of the output.
 */
package com.zenvatia.inkspired.data.models.offline;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
    "userlikes",
    "comments",
    "info_chapter",
    "error"
})
public class Data {

    @JsonProperty("userlikes")
    private boolean userlikes;
    // Null rather than empty when comments is absent, so callers need a null check before
    // iterating.
    @JsonProperty("comments")
    private List<Comment> comments = null;
    @JsonProperty("info_chapter")
    private InfoChapter infoChapter;
    // False both for an explicit false and for a missing key, so this flag alone cannot show
    // whether the field was sent.
    @JsonProperty("error")
    private boolean error;

    @JsonProperty("userlikes")
    public boolean isUserlikes() {
        return userlikes;
    }

    @JsonProperty("userlikes")
    public void setUserlikes(boolean userlikes) {
        this.userlikes = userlikes;
    }

    public Data withUserlikes(boolean userlikes) {
        this.userlikes = userlikes;
        return this;
    }

    @JsonProperty("comments")
    public List<Comment> getComments() {
        return comments;
    }

    @JsonProperty("comments")
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    // Stores the caller's list reference directly and returns this same instance.
    public Data withComments(List<Comment> comments) {
        this.comments = comments;
        return this;
    }

    @JsonProperty("info_chapter")
    public InfoChapter getInfoChapter() {
        return infoChapter;
    }

    @JsonProperty("info_chapter")
    public void setInfoChapter(InfoChapter infoChapter) {
        this.infoChapter = infoChapter;
    }

    public Data withInfoChapter(InfoChapter infoChapter) {
        this.infoChapter = infoChapter;
        return this;
    }

    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("error")
    public void setError(boolean error) {
        this.error = error;
    }

    public Data withError(boolean error) {
        this.error = error;
        return this;
    }

}
