/*
 * Holds the raw data object of a flags response as an untyped map, so each value is whatever
 * Jackson maps the JSON to and callers must cast it. The map is null when the key is absent.
 */
package com.zenvatia.inkspired.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Start-up flags; the app reads data.RELEASE_THE_MOBILE_KRAKEN as a Boolean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Kraken {

    @JsonProperty("data")
    private Map<String,Object> data;

    @JsonProperty("data")
    public Map<String,Object> getData() {
        return data;
    }
}
