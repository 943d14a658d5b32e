/*
 * Carries only the full name of a comment's author; other keys in the user object are skipped, and
 * fullName stays null when absent.
 */
package com.zenvatia.inkspired.data.models.microfiction.comments;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class User {

    @JsonProperty("full_name")
    private String fullName;

    @JsonProperty("full_name")
    public String getFullName() {
        return fullName;
    }
}
