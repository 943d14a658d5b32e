/*
 * Maps a follower count and a list of List_ entries. This class does not set ignoreUnknown, so an
 * unexpected key makes Jackson reject the object unless the mapper is configured not to fail on
 * unknown properties.
 */
package com.zenvatia.inkspired.data.models.microfiction.single;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "count",
    "list"
})
public class Followers {

    // Read as it is sent. Nothing ties it to the size of list, so a count of 10 can arrive with a
    // list of 3.
    @JsonProperty("count")
    private int count;
    // Null until it is set or present in the input, and left out of the output while null.
    @JsonProperty("list")
    private java.util.List<List_> list = null;

    @JsonProperty("count")
    public int getCount() {
        return count;
    }

    @JsonProperty("count")
    public void setCount(int count) {
        this.count = count;
    }

    public Followers withCount(int count) {
        this.count = count;
        return this;
    }

    @JsonProperty("list")
    public java.util.List<List_> getList() {
        return list;
    }

    @JsonProperty("list")
    public void setList(java.util.List<List_> list) {
        this.list = list;
    }

    public Followers withList(java.util.List<List_> list) {
        this.list = list;
        return this;
    }

}
