/*
 * Author summary attached to a microfiction in filter results: a numeric user id as a long and the
 * full name. A missing user_id reads 0 and a missing name reads null.
 */
package com.zenvatia.inkspired.data.models.filter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthorProfile {

    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("full_name")
    private String fullName;

    @JsonProperty("user_id")
    public long getUserId() {
        return userId;
    }

    @JsonProperty("full_name")
    public String getFullName() {
        return fullName;
    }
}
