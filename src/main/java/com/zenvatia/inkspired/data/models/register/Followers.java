/*
 * Binds a follower count and a list of follower entries to JSON through Jackson, under the keys
 * "count" and "list" in that output order, and leaves null fields out on write. The with methods
 * set a field and return this same object, so calls can be chained.
 */
package com.zenvatia.inkspired.data.models.register;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "count",
        "list"
})
public class Followers {

    @JsonProperty("count")
    private int count;
    // Elements are typed as Object, so Jackson reads each one untyped (a JSON object becomes a
    // map, for example); the field stays null when the key is absent.
    @JsonProperty("list")
    private java.util.List<Object> list = null;

    /**
     * No args constructor for use in serialization
     */
    public Followers() {
    }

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
    public java.util.List<Object> getList() {
        return list;
    }

    @JsonProperty("list")
    public void setList(java.util.List<Object> list) {
        this.list = list;
    }

    public Followers withList(java.util.List<Object> list) {
        this.list = list;
        return this;
    }

}
