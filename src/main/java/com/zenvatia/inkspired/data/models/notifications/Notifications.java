/*
 * Response holding an error flag and a list of Notification objects read from JSON.
 */
package com.zenvatia.inkspired.data.models.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Notifications {

    @JsonProperty("error")
    private boolean error;
    /**
     * Null rather than empty when notifications is absent; each element is Notification, which is
     * also the Room entity type.
     */
    @JsonProperty("notifications")
    private List<Notification> notifications;

    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("notifications")
    public List<Notification> getNotifications() {
        return notifications;
    }
}
