/*
 * Wraps one follower entry: Jackson binds the "profile" key to a Profile_ object and keeps any
 * other keys in additionalProperties, writing them back as top-level keys on output. A null
 * profile is omitted on write, and withProfile and withAdditionalProperty change this object and
 * return it.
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
        "profile"
})
public class List_ {

    @JsonProperty("profile")
    private Profile_ profile;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public List_() {
    }

    @JsonProperty("profile")
    public Profile_ getProfile() {
        return profile;
    }

    @JsonProperty("profile")
    public void setProfile(Profile_ profile) {
        this.profile = profile;
    }

    public List_ withProfile(Profile_ profile) {
        this.profile = profile;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // For input {"profile":{...},"extra":1}, the profile goes to the field and the pair extra=1 is
    // stored here, so writing the object emits extra again alongside profile.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public List_ withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
