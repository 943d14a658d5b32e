/*
 * Middle layer of the edit-profile response that holds only the "profile" object. A caller reads
 * editProfile.getData().getProfile() and checks each step for null.
 */
package com.zenvatia.inkspired.data.models.editprofile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Data {

    @JsonProperty("profile")
    private Profile profile;

    @JsonProperty("profile")
    public Profile getProfile() {
        return profile;
    }
}
