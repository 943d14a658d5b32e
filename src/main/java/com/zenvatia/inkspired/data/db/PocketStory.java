/*
 * Room entity for one chapter stored for offline reading. The story and chapter ids form the key,
 * and the other fields copy the chapter text and story details so it can be shown without a
 * network. The class has no setters, so changing a saved chapter means building a new object.
 */
package com.zenvatia.inkspired.data.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * One chapter saved for offline reading, a row of `pocket_stories` keyed by story and chapter.
 * PocketDao_Impl binds and reads the columns in the order of the constructor.
 */
@Entity(tableName = "pocket_stories", primaryKeys = {"storyId", "chapterId"})
public class PocketStory {

    // This field has no @ColumnInfo, so its column is named storyId. Together with chapterId it
    // forms a composite key, so one story can hold many chapter rows but each chapter has at most
    // one.
    private long storyId;

    private long chapterId;

    @ColumnInfo(name = "title_chapter")
    private String titleChapter;

    @ColumnInfo(name = "last_update")
    private String lastUpdate;

    @ColumnInfo(name = "content")
    private String content;

    @ColumnInfo(name = "story_name")
    private String storyName;

    @ColumnInfo(name = "story_author")
    private String storyAuthor;

    @ColumnInfo(name = "story_cover")
    private String storyCover;

    @ColumnInfo(name = "reading_time")
    private String readingTime;

    // Likes are stored as an integer column, while readingTime and rateNumber are kept as text
    // exactly as given.
    @ColumnInfo(name = "likes")
    private long likes;

    @ColumnInfo(name = "rate_number")
    private String rateNumber;

    // Room builds rows through this constructor and matches each parameter to the field of the
    // same name, so renaming a parameter or a field without the other breaks loading.
    public PocketStory(long storyId, long chapterId, String titleChapter, String lastUpdate, String content,
                       String storyName, String storyAuthor, String storyCover, String readingTime, long likes,
                       String rateNumber) {
        this.storyId = storyId;
        this.chapterId = chapterId;
        this.titleChapter = titleChapter;
        this.lastUpdate = lastUpdate;
        this.content = content;
        this.storyName = storyName;
        this.storyAuthor = storyAuthor;
        this.storyCover = storyCover;
        this.readingTime = readingTime;
        this.likes = likes;
        this.rateNumber = rateNumber;
    }

    public long getStoryId() {
        return storyId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public String getTitleChapter() {
        return titleChapter;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getContent() {
        return content;
    }

    public String getStoryName() {
        return storyName;
    }

    public String getStoryAuthor() {
        return storyAuthor;
    }

    public String getStoryCover() {
        return storyCover;
    }

    public String getReadingTime() {
        return readingTime;
    }

    public long getLikes() {
        return likes;
    }

    public String getRateNumber() {
        return rateNumber;
    }
}
