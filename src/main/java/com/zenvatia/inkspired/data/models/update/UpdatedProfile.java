/*
 * Jackson model of the answer to a profile update: an error flag, a message and the profile as it
 * now stands. Unknown keys are skipped. error is a primitive, so a missing key reads as false.
 */
package com.zenvatia.inkspired.data.models.update;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UpdatedProfile {

    @JsonProperty("error")
    private boolean error;
    @JsonProperty("msg")
    private String msg;
    @JsonProperty("profile")
    private Profile profile;

    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("msg")
    public String getMsg() {
        return msg;
    }

    @JsonProperty("profile")
    public Profile getProfile() {
        return profile;
    }
}
