package com.zenvatia.inkspired.data.models.pocketlibrary;

/**
 * A story of the pocket library's lists: the server sends it as a {@link FollowedStory}.
 */
public class LoveStory extends FollowedStory {
}
