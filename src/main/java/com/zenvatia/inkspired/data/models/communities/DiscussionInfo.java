/*
 * Response for one discussion page: the discussion, its comments as a flat list, and the community
 * it belongs to. Each part stays null when its key is absent.
 */
package com.zenvatia.inkspired.data.models.communities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DiscussionInfo {

    @JsonProperty("discussion_info")
    private Discussion discussionInfo;
    /**
     * Comments are held as one list in the order the JSON array gives them.
     */
    @JsonProperty("comments")
    private List<DiscussionComment> comments;
    @JsonProperty("community_info")
    private Community communityInfo;

    @JsonProperty("discussion_info")
    public Discussion getDiscussionInfo() {
        return discussionInfo;
    }

    @JsonProperty("comments")
    public List<DiscussionComment> getComments() {
        return comments;
    }

    @JsonProperty("community_info")
    public Community getCommunityInfo() {
        return communityInfo;
    }
}
