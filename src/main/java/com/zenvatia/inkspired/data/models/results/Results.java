/*
 * Top-level result holder for Jackson, binding four optional lists of ListHash, ListMicrofiction,
 * ListStory and ListUser entries under the keys "list_hash", "list_microfictions", "list_stories"
 * and "list_user". Each list starts null, and Jackson fills it only when its key is present in the
 * JSON, so a result may carry any subset of the four. Null lists are left out on write, while
 * empty ones are written as []. Keys beyond these four are kept in additionalProperties and
 * written back as top-level keys.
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
        "list_hash",
        "list_microfictions",
        "list_stories",
        "list_user"
})
public class Results {

    // Null means the key was absent, while an empty JSON array reads as an empty list, so callers
    // must handle both cases before iterating.
    @JsonProperty("list_hash")
    private java.util.List<ListHash> listHash = null;
    @JsonProperty("list_microfictions")
    private java.util.List<ListMicrofiction> listMicrofictions = null;
    @JsonProperty("list_stories")
    private java.util.List<ListStory> listStories = null;
    @JsonProperty("list_user")
    private java.util.List<ListUser> listUser = null;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Results() {
    }

    @JsonProperty("list_hash")
    public java.util.List<ListHash> getListHash() {
        return listHash;
    }

    @JsonProperty("list_hash")
    public void setListHash(java.util.List<ListHash> listHash) {
        this.listHash = listHash;
    }

    public Results withListHash(java.util.List<ListHash> listHash) {
        this.listHash = listHash;
        return this;
    }

    @JsonProperty("list_microfictions")
    public java.util.List<ListMicrofiction> getListMicrofictions() {
        return listMicrofictions;
    }

    @JsonProperty("list_microfictions")
    public void setListMicrofictions(java.util.List<ListMicrofiction> listMicrofictions) {
        this.listMicrofictions = listMicrofictions;
    }

    public Results withListMicrofictions(java.util.List<ListMicrofiction> listMicrofictions) {
        this.listMicrofictions = listMicrofictions;
        return this;
    }

    @JsonProperty("list_stories")
    public java.util.List<ListStory> getListStories() {
        return listStories;
    }

    @JsonProperty("list_stories")
    public void setListStories(java.util.List<ListStory> listStories) {
        this.listStories = listStories;
    }

    // Stores the caller's list reference directly, so later changes to that list show up when this
    // object is serialized.
    public Results withListStories(java.util.List<ListStory> listStories) {
        this.listStories = listStories;
        return this;
    }

    @JsonProperty("list_user")
    public java.util.List<ListUser> getListUser() {
        return listUser;
    }

    @JsonProperty("list_user")
    public void setListUser(java.util.List<ListUser> listUser) {
        this.listUser = listUser;
    }

    public Results withListUser(java.util.List<ListUser> listUser) {
        this.listUser = listUser;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each key that none of the four list fields claims; a "total" key, for
    // example, would end up here.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public Results withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
