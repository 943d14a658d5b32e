/*
 * Story category that is both a Jackson JSON model and a Room row of the categories table, so a
 * category read from the API can be saved directly.
 */
package com.zenvatia.inkspired.data.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A story category, as the categories endpoint lists it and as the categories table stores it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Entity(tableName = "categories")
public class Category {

    /**
     * The primary key is the server id without autoGenerate, so saving a category whose id is
     * already stored hits the same key.
     */
    @PrimaryKey
    @JsonProperty("id")
    private int id;
    @JsonProperty("name")
    private String name;

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }
}
