/*
 * Maps a JSON object holding a content list, an information object, an author_profile object and a
 * liked_by_me flag. Jackson fills the fields through the annotated setters and skips unknown keys.
 * On output, null references are left out, while liked_by_me is a primitive and is always written.
 */
package com.zenvatia.inkspired.data.models.microfiction.single;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
    "content",
    "information",
    "author_profile",
    "liked_by_me"
})
public class Data {

    // Starts as null rather than empty, so callers must check for null before iterating. A missing
    // content key keeps it null, and it is then left out of the serialized output.
    @JsonProperty("content")
    private java.util.List<Content> content = null;
    @JsonProperty("information")
    private Information information;
    @JsonProperty("author_profile")
    private AuthorProfile authorProfile;
    // False both when liked_by_me is sent as false and when the key is missing.
    @JsonProperty("liked_by_me")
    private boolean likedByMe;

    // Returns the stored list itself, so changes the caller makes to it also change this object.
    @JsonProperty("content")
    public java.util.List<Content> getContent() {
        return content;
    }

    @JsonProperty("content")
    public void setContent(java.util.List<Content> content) {
        this.content = content;
    }

    // Stores the given list reference without copying it and returns this same instance for
    // chaining.
    public Data withContent(java.util.List<Content> content) {
        this.content = content;
        return this;
    }

    @JsonProperty("information")
    public Information getInformation() {
        return information;
    }

    @JsonProperty("information")
    public void setInformation(Information information) {
        this.information = information;
    }

    public Data withInformation(Information information) {
        this.information = information;
        return this;
    }

    @JsonProperty("author_profile")
    public AuthorProfile getAuthorProfile() {
        return authorProfile;
    }

    @JsonProperty("author_profile")
    public void setAuthorProfile(AuthorProfile authorProfile) {
        this.authorProfile = authorProfile;
    }

    public Data withAuthorProfile(AuthorProfile authorProfile) {
        this.authorProfile = authorProfile;
        return this;
    }

    @JsonProperty("liked_by_me")
    public boolean isLikedByMe() {
        return likedByMe;
    }

    @JsonProperty("liked_by_me")
    public void setLikedByMe(boolean likedByMe) {
        this.likedByMe = likedByMe;
    }

    public Data withLikedByMe(boolean likedByMe) {
        this.likedByMe = likedByMe;
        return this;
    }

}
