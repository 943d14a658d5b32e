/*
 * Wraps the single date_update string that makes up each element of Story's last_updates list; the
 * value is read and written as plain text, and withDateUpdate sets it on this same object and
 * returns it for chaining.
 */
package com.zenvatia.inkspired.data.models.stories;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * With only one field, a null date makes this write as an empty JSON object.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "date_update"
})
public class LastUpdate {

    @JsonProperty("date_update")
    private String dateUpdate;

    @JsonProperty("date_update")
    public String getDateUpdate() {
        return dateUpdate;
    }

    @JsonProperty("date_update")
    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public LastUpdate withDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
        return this;
    }

}
