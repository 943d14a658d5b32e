/*
 * Wraps one follower profile under the JSON key "profile" for Jackson and omits it on write when
 * it is null; withProfile sets it and returns this same object.
 */
package com.zenvatia.inkspired.data.models.register;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Because this package declares a class named List, Followers in this package has to write the JDK
 * type out in full as java.util.List.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "profile"
})
public class List {

    @JsonProperty("profile")
    private Profile_ profile;

    /**
     * No args constructor for use in serialization
     */
    public List() {
    }

    @JsonProperty("profile")
    public Profile_ getProfile() {
        return profile;
    }

    @JsonProperty("profile")
    public void setProfile(Profile_ profile) {
        this.profile = profile;
    }

    public List withProfile(Profile_ profile) {
        this.profile = profile;
        return this;
    }

}
