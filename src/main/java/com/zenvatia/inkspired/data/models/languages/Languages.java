/*
 * Holds two separate lists of Language read from one response, under languages and
 * content_languages. Both use the same element type, and either may be null when its key is
 * absent.
 */
package com.zenvatia.inkspired.data.models.languages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Languages {

    /**
     * Keys beside these two lists are ignored rather than causing a read failure.
     */
    @JsonProperty("languages")
    private List<Language> languages;
    @JsonProperty("content_languages")
    private List<Language> contentLanguages;

    @JsonProperty("languages")
    public List<Language> getLanguages() {
        return languages;
    }

    @JsonProperty("content_languages")
    public List<Language> getContentLanguages() {
        return contentLanguages;
    }
}
