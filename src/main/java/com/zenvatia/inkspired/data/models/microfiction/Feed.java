/*
 * Wraps the data array of a microfiction feed as a list of Datum posts; the list stays null when
 * data is absent and unknown keys are skipped.
 */
package com.zenvatia.inkspired.data.models.microfiction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Feed {

    @JsonProperty("data")
    private List<Datum> data;

    @JsonProperty("data")
    public List<Datum> getData() {
        return data;
    }
}
