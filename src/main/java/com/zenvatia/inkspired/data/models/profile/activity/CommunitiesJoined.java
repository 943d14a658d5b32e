package com.zenvatia.inkspired.data.models.profile.activity;

import com.zenvatia.inkspired.data.models.communities.Community;

/**
 * A community in a profile's "communities joined" list: the server sends it as a {@link Community}.
 */
public class CommunitiesJoined extends Community {
}
