/*
 * Wraps a response whose only key, data, holds an array of reading list items. The field and its
 * accessors use a different name, and the annotations tie them to data.
 */
package com.zenvatia.inkspired.data.models.profile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("data")
public class ReadingList {

    /**
     * Left null when the data key is absent.
     */
    @JsonProperty("data")
    private List<ReadingListItem> readingList = null;

    @JsonProperty("data")
    public List<ReadingListItem> getReadingList() {
        return readingList;
    }

    @JsonProperty("data")
    public void setReadingList(List<ReadingListItem> readingList) {
        this.readingList = readingList;
    }

    public ReadingList withReadingList(List<ReadingListItem> readingList) {
        this.readingList = readingList;
        return this;
    }

}
