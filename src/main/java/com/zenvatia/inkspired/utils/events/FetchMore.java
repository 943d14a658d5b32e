package com.zenvatia.inkspired.utils.events;

/**
 * Posted when a paged list is scrolled near its end; FilteredListFragment loads the next page.
 */
public class FetchMore {
}
