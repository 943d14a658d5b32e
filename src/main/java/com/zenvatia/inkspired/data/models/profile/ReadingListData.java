/*
 * Wraps a response whose data key holds one reading list object rather than an array.
 * getReadingList and setReadingList carry that single ReadingListDetails through Jackson.
 */
package com.zenvatia.inkspired.data.models.profile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("data")
public class ReadingListData {

    /**
     * When this is null, NON_NULL writes the wrapper as an empty object.
     */
    @JsonProperty("data")
    private ReadingListDetails readingListData = null;

    @JsonProperty("data")
    public ReadingListDetails getReadingList() {
        return readingListData;
    }

    @JsonProperty("data")
    public void setReadingList(ReadingListDetails readingListData) {
        this.readingListData = readingListData;
    }

    public ReadingListData withReadingList(ReadingListDetails readingListData) {
        this.readingListData = readingListData;
        return this;
    }

}
