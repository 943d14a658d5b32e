/*
 * Response for one community page: the community itself plus its discussions, subgroups, latest
 * stories and moderators, each mapped from its own JSON key into the matching model. Any of these
 * lists is null when its key is missing, and unknown keys are ignored.
 */
package com.zenvatia.inkspired.data.models.communities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CommunityInfo {

    @JsonProperty("community_info")
    private Community communityInfo;
    @JsonProperty("discussions")
    private List<Discussion> discussions;
    /**
     * Subgroups parse as CommunitySubGroup, which has the same fields as Community.
     */
    @JsonProperty("subgroups")
    private List<CommunitySubGroup> subgroups;
    @JsonProperty("latest_stories")
    private List<LatestStories> latestStories;
    @JsonProperty("moderators")
    private List<Moderator> moderators;

    @JsonProperty("community_info")
    public Community getCommunityInfo() {
        return communityInfo;
    }

    @JsonProperty("discussions")
    public List<Discussion> getDiscussions() {
        return discussions;
    }

    @JsonProperty("subgroups")
    public List<CommunitySubGroup> getSubgroups() {
        return subgroups;
    }

    @JsonProperty("latest_stories")
    public List<LatestStories> getLatestStories() {
        return latestStories;
    }

    @JsonProperty("moderators")
    public List<Moderator> getModerators() {
        return moderators;
    }
}
