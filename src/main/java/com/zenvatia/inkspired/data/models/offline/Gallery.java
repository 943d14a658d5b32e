/*
 * Maps one gallery image entry with a URL path, a long id and a creation date string, and keeps
 * every other JSON key in a map so it is written back out. Jackson sends unknown keys to
 * setAdditionalProperty on input. On output, getAdditionalProperties exposes the map, whose
 * entries appear as top-level keys after url_path, id and date_creation.
 */
package com.zenvatia.inkspired.data.models.offline;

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
    "url_path",
    "id",
    "date_creation"
})
public class Gallery {

    @JsonProperty("url_path")
    private String urlPath;
    // Declared as a long, while InfoChapter.id is an int, so an id above 2147483647 fits here but
    // not there.
    @JsonProperty("id")
    private long id;
    // Stored as the raw string; no date parsing happens here.
    @JsonProperty("date_creation")
    private String dateCreation;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("url_path")
    public String getUrlPath() {
        return urlPath;
    }

    @JsonProperty("url_path")
    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public Gallery withUrlPath(String urlPath) {
        this.urlPath = urlPath;
        return this;
    }

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(long id) {
        this.id = id;
    }

    public Gallery withId(long id) {
        this.id = id;
        return this;
    }

    @JsonProperty("date_creation")
    public String getDateCreation() {
        return dateCreation;
    }

    @JsonProperty("date_creation")
    public void setDateCreation(String dateCreation) {
        this.dateCreation = dateCreation;
    }

    public Gallery withDateCreation(String dateCreation) {
        this.dateCreation = dateCreation;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Puts the pair into the map, replacing any earlier value stored under the same name.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public Gallery withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
