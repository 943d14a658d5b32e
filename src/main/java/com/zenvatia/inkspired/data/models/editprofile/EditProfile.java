/*
 * Top of the edit-profile response: a message string and a data object holding the profile. Either
 * is null when its key is absent, and unknown keys are ignored.
 */
package com.zenvatia.inkspired.data.models.editprofile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EditProfile {

    @JsonProperty("msg")
    private String msg;
    @JsonProperty("data")
    private Data data;

    @JsonProperty("msg")
    public String getMsg() {
        return msg;
    }

    @JsonProperty("data")
    public Data getData() {
        return data;
    }
}
