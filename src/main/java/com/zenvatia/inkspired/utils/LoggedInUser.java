package com.zenvatia.inkspired.utils;

/**
 * The signed-in user, kept in Hawk under "logged_user". `user` is the numeric user id as text;
 * `token` is the session token the server gave at log in.
 */
public class LoggedInUser {

    private String user;
    private String token;
    private String firstName;
    private String lastName;
    private String picture;
    private String username;
    private boolean premium;

    public LoggedInUser(String user, String token, String firstName, String lastName, String picture, String username) {
        this.user = user;
        this.token = token;
        this.firstName = firstName;
        this.lastName = lastName;
        this.picture = picture;
        this.username = username;
    }

    public String getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * First and last name joined by a space; a blank last name adds nothing.
     */
    public String getFullName() {
        return (firstName + " " + lastName).trim();
    }

    public String getPicture() {
        return picture;
    }

    public String getUsername() {
        return username;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }
}
