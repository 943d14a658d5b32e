/*
 * Reply of an error flag, a msg string and a list of this package's List entries.
 */
package com.zenvatia.inkspired.data.models.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Users {

    /**
     * false when the key is missing.
     */
    @JsonProperty("error")
    private boolean error;
    @JsonProperty("msg")
    private String msg;
    /**
     * Written as java.util.List because this package's own List class would otherwise take the
     * plain name.
     */
    @JsonProperty("list")
    private java.util.List<List> list;

    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("msg")
    public String getMsg() {
        return msg;
    }

    @JsonProperty("list")
    public java.util.List<List> getList() {
        return list;
    }
}
