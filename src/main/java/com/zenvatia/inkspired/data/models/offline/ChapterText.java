/*
 * Response for a chapter's text: an error flag and the data object.
 */
package com.zenvatia.inkspired.data.models.offline;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChapterText {

    /**
     * False when the key is missing; data stays null when its own key is absent.
     */
    @JsonProperty("error")
    private boolean error;
    @JsonProperty("data")
    private Data data;

    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("data")
    public Data getData() {
        return data;
    }
}
