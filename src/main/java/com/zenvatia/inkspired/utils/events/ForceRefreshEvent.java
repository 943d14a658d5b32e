package com.zenvatia.inkspired.utils.events;

/**
 * Posted after a microfiction is saved; the microfiction feed is fetched again.
 */
public class ForceRefreshEvent {

    private final boolean refresh;

    public ForceRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
