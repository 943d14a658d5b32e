package com.zenvatia.inkspired.utils.events;

/**
 * Shows or hides the main tab bar.
 */
public class TabChangeEvent {

    private final boolean visible;

    public TabChangeEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
