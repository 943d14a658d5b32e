/*
 * Models one story entry that Jackson reads from and writes to JSON, carrying author names, story
 * and chapter identifiers, text fields and a list of categories. Each key is bound through a
 * @JsonProperty name repeated on the field, getter and setter, and the with-methods write the same
 * fields as the setters but return this instance for chaining. Numeric keys are held as primitive
 * ints and text keys as Strings, which gives the two groups different behavior when a key is
 * missing or when the object is written back out.
 */
package com.zenvatia.inkspired.data.models.discovery;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Unknown keys are ignored on read and null references are dropped on write, but the five int
 * fields can never be null and are always written. Tracing {"story_id":5,"extra":1} through a read
 * and a write gives
 * {"status_id":0,"story_id":5,"chapter_id":0,"story_type_id":0,"number_chapter":0}: extra is
 * skipped, the absent ints default to 0, every null String and the null category list are omitted,
 * and keys follow the order list's sequence.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "author_username",
    "story_cover",
    "status_id",
    "story_contribution_status",
    "story_id",
    "author_firstname",
    "chapter_id",
    "content",
    "story_description",
    "story_title",
    "chapter_title",
    "story_type_id",
    "author_fullname",
    "author_lastname",
    "categories",
    "number_chapter"
})
public class Story {

    @JsonProperty("author_username")
    private String authorUsername;
    @JsonProperty("story_cover")
    private String storyCover;
    // A missing key, or a JSON null under Jackson's default settings, leaves this 0, the same
    // value as an explicit 0 in the input.
    @JsonProperty("status_id")
    private int statusId;
    @JsonProperty("story_contribution_status")
    private String storyContributionStatus;
    // Held as int, so a JSON number above 2147483647 cannot be stored here and Jackson fails the
    // read rather than wrapping the value.
    @JsonProperty("story_id")
    private int storyId;
    @JsonProperty("author_firstname")
    private String authorFirstname;
    @JsonProperty("chapter_id")
    private int chapterId;
    @JsonProperty("content")
    private String content;
    @JsonProperty("story_description")
    private String storyDescription;
    @JsonProperty("story_title")
    private String storyTitle;
    @JsonProperty("chapter_title")
    private String chapterTitle;
    @JsonProperty("story_type_id")
    private int storyTypeId;
    @JsonProperty("author_fullname")
    private String authorFullname;
    @JsonProperty("author_lastname")
    private String authorLastname;
    // Starts null, so a story without categories returns null from the getter and writes no
    // categories key; an empty JSON array instead yields an empty list that is written back as [].
    @JsonProperty("categories")
    private List<Category> categories = null;
    // Like the other ints, written even when 0, so a story read without number_chapter gains
    // "number_chapter":0 on the way out.
    @JsonProperty("number_chapter")
    private int numberChapter;

    @JsonProperty("author_username")
    public String getAuthorUsername() {
        return authorUsername;
    }

    @JsonProperty("author_username")
    public void setAuthorUsername(String authorUsername) {
        this.authorUsername = authorUsername;
    }

    // Writes the field and returns this same object, so several fields can be set in one
    // expression such as new Story().withStoryId(5).withStoryTitle("t"); no copy is made, so every
    // holder of the reference sees the change.
    public Story withAuthorUsername(String authorUsername) {
        this.authorUsername = authorUsername;
        return this;
    }

    @JsonProperty("story_cover")
    public String getStoryCover() {
        return storyCover;
    }

    @JsonProperty("story_cover")
    public void setStoryCover(String storyCover) {
        this.storyCover = storyCover;
    }

    public Story withStoryCover(String storyCover) {
        this.storyCover = storyCover;
        return this;
    }

    @JsonProperty("status_id")
    public int getStatusId() {
        return statusId;
    }

    @JsonProperty("status_id")
    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public Story withStatusId(int statusId) {
        this.statusId = statusId;
        return this;
    }

    @JsonProperty("story_contribution_status")
    public String getStoryContributionStatus() {
        return storyContributionStatus;
    }

    @JsonProperty("story_contribution_status")
    public void setStoryContributionStatus(String storyContributionStatus) {
        this.storyContributionStatus = storyContributionStatus;
    }

    public Story withStoryContributionStatus(String storyContributionStatus) {
        this.storyContributionStatus = storyContributionStatus;
        return this;
    }

    @JsonProperty("story_id")
    public int getStoryId() {
        return storyId;
    }

    @JsonProperty("story_id")
    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }

    public Story withStoryId(int storyId) {
        this.storyId = storyId;
        return this;
    }

    @JsonProperty("author_firstname")
    public String getAuthorFirstname() {
        return authorFirstname;
    }

    @JsonProperty("author_firstname")
    public void setAuthorFirstname(String authorFirstname) {
        this.authorFirstname = authorFirstname;
    }

    public Story withAuthorFirstname(String authorFirstname) {
        this.authorFirstname = authorFirstname;
        return this;
    }

    @JsonProperty("chapter_id")
    public int getChapterId() {
        return chapterId;
    }

    @JsonProperty("chapter_id")
    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public Story withChapterId(int chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    @JsonProperty("content")
    public String getContent() {
        return content;
    }

    @JsonProperty("content")
    public void setContent(String content) {
        this.content = content;
    }

    public Story withContent(String content) {
        this.content = content;
        return this;
    }

    @JsonProperty("story_description")
    public String getStoryDescription() {
        return storyDescription;
    }

    @JsonProperty("story_description")
    public void setStoryDescription(String storyDescription) {
        this.storyDescription = storyDescription;
    }

    public Story withStoryDescription(String storyDescription) {
        this.storyDescription = storyDescription;
        return this;
    }

    @JsonProperty("story_title")
    public String getStoryTitle() {
        return storyTitle;
    }

    @JsonProperty("story_title")
    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public Story withStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
        return this;
    }

    @JsonProperty("chapter_title")
    public String getChapterTitle() {
        return chapterTitle;
    }

    @JsonProperty("chapter_title")
    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public Story withChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
        return this;
    }

    @JsonProperty("story_type_id")
    public int getStoryTypeId() {
        return storyTypeId;
    }

    @JsonProperty("story_type_id")
    public void setStoryTypeId(int storyTypeId) {
        this.storyTypeId = storyTypeId;
    }

    public Story withStoryTypeId(int storyTypeId) {
        this.storyTypeId = storyTypeId;
        return this;
    }

    @JsonProperty("author_fullname")
    public String getAuthorFullname() {
        return authorFullname;
    }

    @JsonProperty("author_fullname")
    public void setAuthorFullname(String authorFullname) {
        this.authorFullname = authorFullname;
    }

    public Story withAuthorFullname(String authorFullname) {
        this.authorFullname = authorFullname;
        return this;
    }

    @JsonProperty("author_lastname")
    public String getAuthorLastname() {
        return authorLastname;
    }

    @JsonProperty("author_lastname")
    public void setAuthorLastname(String authorLastname) {
        this.authorLastname = authorLastname;
    }

    public Story withAuthorLastname(String authorLastname) {
        this.authorLastname = authorLastname;
        return this;
    }

    // Returns the stored list reference, not a copy, so adding to it changes what this story
    // serializes.
    @JsonProperty("categories")
    public List<Category> getCategories() {
        return categories;
    }

    @JsonProperty("categories")
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public Story withCategories(List<Category> categories) {
        this.categories = categories;
        return this;
    }

    @JsonProperty("number_chapter")
    public int getNumberChapter() {
        return numberChapter;
    }

    @JsonProperty("number_chapter")
    public void setNumberChapter(int numberChapter) {
        this.numberChapter = numberChapter;
    }

    // Like the other with-methods, stores the value as given with no range check, so zero or
    // negative chapter counts pass through unchanged.
    public Story withNumberChapter(int numberChapter) {
        this.numberChapter = numberChapter;
        return this;
    }

}
