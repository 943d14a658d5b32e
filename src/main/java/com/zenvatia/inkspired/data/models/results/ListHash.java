/*
 * Pairs a numeric id_hash with a name; Jackson writes both straight into the fields and skips
 * other keys.
 */
package com.zenvatia.inkspired.data.models.results;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListHash {

    /**
     * Read as a long; 0 when absent.
     */
    @JsonProperty("id_hash")
    private long idHash;
    @JsonProperty("name")
    private String name;

    @JsonProperty("id_hash")
    public long getIdHash() {
        return idHash;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }
}
