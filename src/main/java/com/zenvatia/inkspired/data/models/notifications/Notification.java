/*
 * Serves both as the JSON shape of a notification and as a Room entity, so each field carries a
 * JSON key and, where the name differs, a column name. id is the primary key. Story and User are
 * embedded, so their stored fields become columns of this same table rather than separate tables.
 * Each field has a getter and a setter so that Room can read and write the private fields.
 */
package com.zenvatia.inkspired.data.models.notifications;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A notification as the server sends it and as the notifications table stores it (see NotificationDao_Impl).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Entity(tableName = "notifications")
public class Notification {

    /**
     * No ColumnInfo, so Room names the column after the field, text; the same holds for type, id
     * and the int fields below.
     */
    @JsonProperty("text")
    private String text;
    /**
     * date_creation and date_created are two distinct keys and two distinct columns, both kept as
     * raw strings with no parsing here.
     */
    @ColumnInfo(name = "date_creation")
    @JsonProperty("date_creation")
    private String dateCreation;
    @ColumnInfo(name = "date_created")
    @JsonProperty("date_created")
    private String dateCreated;
    @ColumnInfo(name = "feed_type")
    @JsonProperty("feed_type")
    private String feedType;
    /**
     * Stored as a plain integer column; like the other int fields, it reads as 0 when its key is
     * missing.
     */
    @JsonProperty("type")
    private int type;
    /**
     * The primary key is the server id as sent; a missing id key reads as 0, so two such
     * notifications would share the key 0.
     */
    @PrimaryKey
    @JsonProperty("id")
    private long id;
    @JsonProperty("microstory")
    private int microstory;
    @JsonProperty("community")
    private int community;
    @JsonProperty("chapter")
    private int chapter;
    @JsonProperty("announcement")
    private int announcement;
    @JsonProperty("service")
    private int service;
    @JsonProperty("discussion")
    private int discussion;
    /**
     * Embedded, so Story's cover and story_id become columns of this table while its ignored title
     * and type are not stored; a row read back has story.title null and story.type 0.
     */
    @Embedded
    @JsonProperty("story")
    private Story story;
    /**
     * Embedded the same way: picture and user_id become columns here, while full_name is not
     * stored, so a row read back has user.fullName null.
     */
    @Embedded
    @JsonProperty("user")
    private User user;

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("text")
    public void setText(String text) {
        this.text = text;
    }

    @JsonProperty("date_creation")
    public String getDateCreation() {
        return dateCreation;
    }

    @JsonProperty("date_creation")
    public void setDateCreation(String dateCreation) {
        this.dateCreation = dateCreation;
    }

    @JsonProperty("date_created")
    public String getDateCreated() {
        return dateCreated;
    }

    @JsonProperty("date_created")
    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    @JsonProperty("feed_type")
    public String getFeedType() {
        return feedType;
    }

    @JsonProperty("feed_type")
    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    @JsonProperty("type")
    public int getType() {
        return type;
    }

    /**
     * Setters like this one let Room fill a private field when it reads a row.
     */
    @JsonProperty("type")
    public void setType(int type) {
        this.type = type;
    }

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(long id) {
        this.id = id;
    }

    @JsonProperty("microstory")
    public int getMicrostory() {
        return microstory;
    }

    @JsonProperty("microstory")
    public void setMicrostory(int microstory) {
        this.microstory = microstory;
    }

    @JsonProperty("community")
    public int getCommunity() {
        return community;
    }

    @JsonProperty("community")
    public void setCommunity(int community) {
        this.community = community;
    }

    @JsonProperty("chapter")
    public int getChapter() {
        return chapter;
    }

    @JsonProperty("chapter")
    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    @JsonProperty("announcement")
    public int getAnnouncement() {
        return announcement;
    }

    @JsonProperty("announcement")
    public void setAnnouncement(int announcement) {
        this.announcement = announcement;
    }

    @JsonProperty("service")
    public int getService() {
        return service;
    }

    @JsonProperty("service")
    public void setService(int service) {
        this.service = service;
    }

    @JsonProperty("discussion")
    public int getDiscussion() {
        return discussion;
    }

    @JsonProperty("discussion")
    public void setDiscussion(int discussion) {
        this.discussion = discussion;
    }

    @JsonProperty("story")
    public Story getStory() {
        return story;
    }

    @JsonProperty("story")
    public void setStory(Story story) {
        this.story = story;
    }

    @JsonProperty("user")
    public User getUser() {
        return user;
    }

    @JsonProperty("user")
    public void setUser(User user) {
        this.user = user;
    }
}
