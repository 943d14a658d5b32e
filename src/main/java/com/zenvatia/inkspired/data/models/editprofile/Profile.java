/*
 * Editable profile fields as the edit-profile response returns them. Jackson parses them from
 * snake_case keys into private fields, and the class exposes getters only. Every value except
 * showeditpassword is a String, so dates and other fields are passed on unparsed, and any field
 * missing from the JSON stays null.
 */
package com.zenvatia.inkspired.data.models.editprofile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Profile {

    @JsonProperty("full_name")
    private String fullName;
    @JsonProperty("username")
    private String username;
    @JsonProperty("email")
    private String email;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("city")
    private String city;
    @JsonProperty("bio")
    private String bio;
    @JsonProperty("gender")
    private String gender;
    /**
     * The birth date is kept as the server's string; its format is not checked or converted here.
     */
    @JsonProperty("birth_date")
    private String birthDate;
    @JsonProperty("country")
    private String country;
    @JsonProperty("picture")
    private String picture;
    /**
     * Primitive boolean read from the "showeditpassword" key. A response without it yields false,
     * the same as an explicit false.
     */
    @JsonProperty("showeditpassword")
    private boolean showeditpassword;

    @JsonProperty("full_name")
    public String getFullName() {
        return fullName;
    }

    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("phone")
    public String getPhone() {
        return phone;
    }

    @JsonProperty("city")
    public String getCity() {
        return city;
    }

    @JsonProperty("bio")
    public String getBio() {
        return bio;
    }

    @JsonProperty("gender")
    public String getGender() {
        return gender;
    }

    @JsonProperty("birth_date")
    public String getBirthDate() {
        return birthDate;
    }

    @JsonProperty("country")
    public String getCountry() {
        return country;
    }

    @JsonProperty("picture")
    public String getPicture() {
        return picture;
    }

    @JsonProperty("showeditpassword")
    public boolean isShoweditpassword() {
        return showeditpassword;
    }
}
