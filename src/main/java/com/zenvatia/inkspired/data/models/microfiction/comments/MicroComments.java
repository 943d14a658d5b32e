/*
 * Response holding an error flag and a list of Comment objects. The list stays null when comments
 * is absent, and error reads false when its key is missing.
 */
package com.zenvatia.inkspired.data.models.microfiction.comments;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MicroComments {

    @JsonProperty("error")
    private boolean error;
    @JsonProperty("comments")
    private List<Comment> comments;

    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("comments")
    public List<Comment> getComments() {
        return comments;
    }
}
