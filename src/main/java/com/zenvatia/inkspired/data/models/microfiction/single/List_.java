/*
 * Wraps a single profile object under the key profile. Under a default mapper, unknown keys make
 * deserialization fail, and a null profile is left out of the output.
 */
package com.zenvatia.inkspired.data.models.microfiction.single;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "profile"
})
public class List_ {

    @JsonProperty("profile")
    private Profile_ profile;

    @JsonProperty("profile")
    public Profile_ getProfile() {
        return profile;
    }

    @JsonProperty("profile")
    public void setProfile(Profile_ profile) {
        this.profile = profile;
    }

    // Sets the field on this instance and returns that same instance for chaining.
    public List_ withProfile(Profile_ profile) {
        this.profile = profile;
        return this;
    }

}
