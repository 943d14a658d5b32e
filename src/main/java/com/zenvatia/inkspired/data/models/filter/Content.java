/*
 * One text block of a microfiction's content array. Microfiction holds a list of these, and text
 * stays null when its key is missing.
 */
package com.zenvatia.inkspired.data.models.filter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Content {

    @JsonProperty("text")
    private String text;

    @JsonProperty("text")
    public String getText() {
        return text;
    }
}
