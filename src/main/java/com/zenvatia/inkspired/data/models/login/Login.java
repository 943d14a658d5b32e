/*
 * Maps a login response from JSON into read-only fields: an error flag with its message, the
 * token, and the user's id, username, names and picture. Jackson fills the private fields through
 * their annotations, and nothing can be changed afterwards because there are no setters.
 */
package com.zenvatia.inkspired.data.models.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer to a log in: the session token and the user it belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Login {

    /**
     * When a key is missing, its String field stays null and userId stays 0, so a response that
     * omits the user data yields a null token and a userId of 0.
     */
    @JsonProperty("error")
    private boolean error;
    @JsonProperty("msg")
    private String msg;
    /**
     * When the object is serialized, NON_NULL drops this key if the token is null instead of
     * writing a null value.
     */
    @JsonProperty("token")
    private String token;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("username")
    private String username;
    @JsonProperty("first_name")
    private String firstName;
    @JsonProperty("last_name")
    private String lastName;
    @JsonProperty("picture")
    private String picture;

    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("msg")
    public String getMsg() {
        return msg;
    }

    @JsonProperty("token")
    public String getToken() {
        return token;
    }

    @JsonProperty("user_id")
    public long getUserId() {
        return userId;
    }

    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    @JsonProperty("first_name")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("last_name")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("picture")
    public String getPicture() {
        return picture;
    }
}
