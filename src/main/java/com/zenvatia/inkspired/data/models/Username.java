/*
 * Jackson model of a username reply: an error flag plus the username string. Missing fields leave
 * error false and username null, and extra fields are ignored.
 */
package com.zenvatia.inkspired.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Username {

    @JsonProperty("error")
    private boolean error;
    @JsonProperty("username")
    private String username;

    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("username")
    public String getUsername() {
        return username;
    }
}
