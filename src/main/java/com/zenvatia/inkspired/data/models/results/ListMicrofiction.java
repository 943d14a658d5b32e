/*
 * Binds one microfiction entry for Jackson: a list of Content items, an Information block and the
 * author's profile, under the keys "content", "information" and "author_profile". Keys outside
 * these three are gathered in additionalProperties on read and written back out as ordinary
 * top-level keys. Null fields are left out on write. The with methods change this object in place
 * and return it, so they are a chaining convenience and do not make copies.
 */
package com.zenvatia.inkspired.data.models.results;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "content",
        "information",
        "author_profile"
})
public class ListMicrofiction {

    // Stays null when "content" is missing, so callers must check it before iterating; an empty
    // JSON array gives an empty list instead.
    @JsonProperty("content")
    private java.util.List<Content> content = null;
    @JsonProperty("information")
    private Information information;
    // This annotation maps the snake-case key "author_profile" to the camel-case field.
    @JsonProperty("author_profile")
    private AuthorProfile authorProfile;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public ListMicrofiction() {
    }

    @JsonProperty("content")
    public java.util.List<Content> getContent() {
        return content;
    }

    @JsonProperty("content")
    public void setContent(java.util.List<Content> content) {
        this.content = content;
    }

    public ListMicrofiction withContent(java.util.List<Content> content) {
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

    public ListMicrofiction withInformation(Information information) {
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

    public ListMicrofiction withAuthorProfile(AuthorProfile authorProfile) {
        this.authorProfile = authorProfile;
        return this;
    }

    // Returns the live map rather than a copy, so entries a caller adds here are serialized as
    // well.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public ListMicrofiction withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
