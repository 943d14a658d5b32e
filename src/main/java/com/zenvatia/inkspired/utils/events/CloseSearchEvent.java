package com.zenvatia.inkspired.utils.events;

/**
 * Posted when the search bar is cancelled; the tabs that show a search field close it.
 */
public class CloseSearchEvent {

    private final boolean closed;

    public CloseSearchEvent(boolean closed) {
        this.closed = closed;
    }
}
