package com.zenvatia.inkspired.data.models.communities;

/**
 * A community listed inside another one: the server sends it as a {@link Community}.
 */
public class CommunitySubGroup extends Community {
}
