/*
 * One microfiction in filter results, made of three nested parts: an Information header, a list of
 * Content text blocks, and the AuthorProfile of its writer. Each part stays null when its key is
 * missing, so callers check it before reading nested fields.
 */
package com.zenvatia.inkspired.data.models.filter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Microfiction {

    @JsonProperty("information")
    private Information information;
    @JsonProperty("content")
    private List<Content> content;
    @JsonProperty("author_profile")
    private AuthorProfile authorProfile;

    @JsonProperty("information")
    public Information getInformation() {
        return information;
    }

    @JsonProperty("content")
    public List<Content> getContent() {
        return content;
    }

    @JsonProperty("author_profile")
    public AuthorProfile getAuthorProfile() {
        return authorProfile;
    }
}
