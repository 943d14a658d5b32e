/*
 * Jackson model of one community as the API sends it. Jackson fills the private annotated fields,
 * and the class exposes getters only, so it is read-only after parsing. CommunitySubGroup reuses
 * all of these fields.
 */
package com.zenvatia.inkspired.data.models.communities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Community {

    /**
     * The id is a long, so ids beyond the int range still parse.
     */
    @JsonProperty("id")
    private long id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("description")
    private String description;
    @JsonProperty("image")
    private String image;
    /**
     * These flags and the member counter are primitives. When the JSON omits them they stay false
     * or 0, which cannot be told apart from a real false or 0.
     */
    @JsonProperty("joined")
    private boolean joined;
    @JsonProperty("language_name")
    private String languageName;
    @JsonProperty("num_members")
    private int numMembers;
    @JsonProperty("moderator")
    private boolean moderator;

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("image")
    public String getImage() {
        return image;
    }

    @JsonProperty("joined")
    public boolean isJoined() {
        return joined;
    }

    @JsonProperty("language_name")
    public String getLanguageName() {
        return languageName;
    }

    @JsonProperty("num_members")
    public int getNumMembers() {
        return numMembers;
    }

    @JsonProperty("moderator")
    public boolean isModerator() {
        return moderator;
    }
}
