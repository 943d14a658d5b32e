/*
 * Response for one language: an error flag and a single Language object.
 */
package com.zenvatia.inkspired.data.models.languages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SingleLanguage {

    /**
     * False when the key is missing; language is a separate key and stays null on its own if
     * absent, so a false flag does not by itself show that language was sent.
     */
    @JsonProperty("error")
    private boolean error;
    @JsonProperty("language")
    private Language language;

    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("language")
    public Language getLanguage() {
        return language;
    }
}
