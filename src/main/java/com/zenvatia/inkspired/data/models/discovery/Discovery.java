/*
 * Envelope of the discovery response: an error flag, a message, and a data payload parsed into
 * this package's Data type. A missing error reads as false and a missing data object as null.
 */
package com.zenvatia.inkspired.data.models.discovery;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Discovery {

    @JsonProperty("error")
    private boolean error;
    @JsonProperty("msg")
    private String msg;
    @JsonProperty("data")
    private Data data;

    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("msg")
    public String getMsg() {
        return msg;
    }

    @JsonProperty("data")
    public Data getData() {
        return data;
    }
}
