/*
 * Top-level reply: an error flag, a msg string and the object under results, read as Results;
 * unknown keys are skipped.
 */
package com.zenvatia.inkspired.data.models.results;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchResults {

    /**
     * false when the key is missing.
     */
    @JsonProperty("error")
    private boolean error;
    @JsonProperty("msg")
    private String msg;
    /**
     * Null when the results key is absent.
     */
    @JsonProperty("results")
    private Results results;

    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("msg")
    public String getMsg() {
        return msg;
    }

    @JsonProperty("results")
    public Results getResults() {
        return results;
    }
}
