/*
 * Binds a follower count and a list of List_ entries to JSON for Jackson, and keeps any other keys
 * it meets. On read, "count" and "list" go to their fields and every other key goes into
 * additionalProperties through the any-setter. On write, the any-getter emits those entries again
 * as top-level keys beside the known ones, so unrecognised data survives a read followed by a
 * write. Null fields are omitted on output.
 */
package com.zenvatia.inkspired.data.models.results;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "count",
        "list"
})
public class Followers {

    @JsonProperty("count")
    private int count;
    @JsonProperty("list")
    private java.util.List<List_> list = null;
    // Marked as ignored so the map is not written under its own name; a repeated key overwrites
    // the earlier value.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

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

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public Followers withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
