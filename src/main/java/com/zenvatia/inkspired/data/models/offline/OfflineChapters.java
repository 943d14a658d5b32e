/*
 * Response wrapping an error flag and a list of Chapter objects under the chapters key.
 */
package com.zenvatia.inkspired.data.models.offline;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The chapters saved for offline reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OfflineChapters {

    @JsonProperty("error")
    private boolean error;
    /**
     * Null rather than empty when chapters is absent, so a missing key and an empty list differ.
     */
    @JsonProperty("chapters")
    private List<Chapter> chapters;

    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("chapters")
    public List<Chapter> getChapters() {
        return chapters;
    }
}
