/*
 * Result of a filtered search: an error flag plus two separate result lists. Stories parse into
 * this package's Story type and microfictions into Microfiction. Each list is null, not empty,
 * when its key is absent, so a result can carry either kind alone.
 */
package com.zenvatia.inkspired.data.models.filter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Filtered {

    @JsonProperty("error")
    private boolean error;
    @JsonProperty("stories")
    private List<Story> stories;
    @JsonProperty("microfictions")
    private List<Microfiction> microfictions;

    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("stories")
    public List<Story> getStories() {
        return stories;
    }

    @JsonProperty("microfictions")
    public List<Microfiction> getMicrofictions() {
        return microfictions;
    }
}
