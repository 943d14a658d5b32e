/*
 * Maps the detailed record of one chapter: counters, titles, text content, image paths, dates and
 * a list of Gallery entries. Jackson fills the fields through the annotated setters, skips unknown
 * keys, and writes them in the eighteen-key order declared above. String, Object and list fields
 * are left out while null, but the int counters are always written, as 0 when never set. Each with
 * method assigns the value on this instance and returns it, so chained calls change one object.
 * Chapter and the offline Data response both use this type.
 */
package com.zenvatia.inkspired.data.models.offline;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
    "story_type",
    "likes",
    "last_update",
    "reading_time",
    "roman_name",
    "number_reviews",
    "title_chapter",
    "price",
    "number_comments",
    "number_views",
    "gallery",
    "content",
    "background_picture",
    "story_type_id",
    "reviews_average",
    "creation_date",
    "id",
    "number_chapter"
})
public class InfoChapter {

    // The text form of the story type, held apart from story_type_id; nothing here keeps the two
    // consistent.
    @JsonProperty("story_type")
    private String storyType;
    // An int, so a JSON number above 2147483647 makes Jackson fail with an out-of-range error
    // rather than wrap around.
    @JsonProperty("likes")
    private int likes;
    // Kept as a raw string, so callers must parse it before comparing or sorting by date.
    @JsonProperty("last_update")
    private String lastUpdate;
    // Held as a string. Under a default mapper, a JSON number such as 5 is coerced to the text
    // "5".
    @JsonProperty("reading_time")
    private String readingTime;
    // Typed as Object, so Jackson stores whatever JSON shape arrives: a String for text, an
    // Integer or Long for a number, a Map for an object, a List for an array, or null. Callers
    // must check the runtime type before casting.
    @JsonProperty("roman_name")
    private Object romanName;
    // A missing key leaves 0, which reads the same as zero reviews.
    @JsonProperty("number_reviews")
    private int numberReviews;
    @JsonProperty("title_chapter")
    private String titleChapter;
    // An int with no unit conversion. Under a default mapper, a fractional price such as 1.99 is
    // truncated to 1.
    @JsonProperty("price")
    private int price;
    @JsonProperty("number_comments")
    private int numberComments;
    @JsonProperty("number_views")
    private int numberViews;
    // Null rather than empty when absent. Each element is a Gallery that keeps its own unknown
    // keys.
    @JsonProperty("gallery")
    private List<Gallery> gallery = null;
    // The chapter text as one string; it is null when the key is missing and is then left out of
    // the output.
    @JsonProperty("content")
    private String content;
    @JsonProperty("background_picture")
    private String backgroundPicture;
    // Defaults to 0 when the key is missing, so a sent 0 cannot be told apart from an absent type.
    @JsonProperty("story_type_id")
    private int storyTypeId;
    // Held as an int, so under a default mapper an average sent as 4.6 is stored as 4, and
    // getReviewsAverage returns 4.
    @JsonProperty("reviews_average")
    private int reviewsAverage;
    @JsonProperty("creation_date")
    private String creationDate;
    // An int, unlike the long ids in Gallery and Chapter.storyId.
    @JsonProperty("id")
    private int id;
    // Read as it is sent; nothing ties it to id or to any ordering of chapters.
    @JsonProperty("number_chapter")
    private int numberChapter;

    @JsonProperty("story_type")
    public String getStoryType() {
        return storyType;
    }

    @JsonProperty("story_type")
    public void setStoryType(String storyType) {
        this.storyType = storyType;
    }

    public InfoChapter withStoryType(String storyType) {
        this.storyType = storyType;
        return this;
    }

    @JsonProperty("likes")
    public int getLikes() {
        return likes;
    }

    @JsonProperty("likes")
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public InfoChapter withLikes(int likes) {
        this.likes = likes;
        return this;
    }

    @JsonProperty("last_update")
    public String getLastUpdate() {
        return lastUpdate;
    }

    @JsonProperty("last_update")
    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public InfoChapter withLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @JsonProperty("reading_time")
    public String getReadingTime() {
        return readingTime;
    }

    @JsonProperty("reading_time")
    public void setReadingTime(String readingTime) {
        this.readingTime = readingTime;
    }

    public InfoChapter withReadingTime(String readingTime) {
        this.readingTime = readingTime;
        return this;
    }

    @JsonProperty("roman_name")
    public Object getRomanName() {
        return romanName;
    }

    @JsonProperty("roman_name")
    public void setRomanName(Object romanName) {
        this.romanName = romanName;
    }

    public InfoChapter withRomanName(Object romanName) {
        this.romanName = romanName;
        return this;
    }

    @JsonProperty("number_reviews")
    public int getNumberReviews() {
        return numberReviews;
    }

    @JsonProperty("number_reviews")
    public void setNumberReviews(int numberReviews) {
        this.numberReviews = numberReviews;
    }

    public InfoChapter withNumberReviews(int numberReviews) {
        this.numberReviews = numberReviews;
        return this;
    }

    @JsonProperty("title_chapter")
    public String getTitleChapter() {
        return titleChapter;
    }

    @JsonProperty("title_chapter")
    public void setTitleChapter(String titleChapter) {
        this.titleChapter = titleChapter;
    }

    public InfoChapter withTitleChapter(String titleChapter) {
        this.titleChapter = titleChapter;
        return this;
    }

    @JsonProperty("price")
    public int getPrice() {
        return price;
    }

    @JsonProperty("price")
    public void setPrice(int price) {
        this.price = price;
    }

    public InfoChapter withPrice(int price) {
        this.price = price;
        return this;
    }

    @JsonProperty("number_comments")
    public int getNumberComments() {
        return numberComments;
    }

    @JsonProperty("number_comments")
    public void setNumberComments(int numberComments) {
        this.numberComments = numberComments;
    }

    public InfoChapter withNumberComments(int numberComments) {
        this.numberComments = numberComments;
        return this;
    }

    @JsonProperty("number_views")
    public int getNumberViews() {
        return numberViews;
    }

    @JsonProperty("number_views")
    public void setNumberViews(int numberViews) {
        this.numberViews = numberViews;
    }

    public InfoChapter withNumberViews(int numberViews) {
        this.numberViews = numberViews;
        return this;
    }

    // Returns the stored list itself, not a copy.
    @JsonProperty("gallery")
    public List<Gallery> getGallery() {
        return gallery;
    }

    @JsonProperty("gallery")
    public void setGallery(List<Gallery> gallery) {
        this.gallery = gallery;
    }

    // Assigns the list reference without copying it, so later changes made through the caller's
    // list show up here.
    public InfoChapter withGallery(List<Gallery> gallery) {
        this.gallery = gallery;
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

    public InfoChapter withContent(String content) {
        this.content = content;
        return this;
    }

    @JsonProperty("background_picture")
    public String getBackgroundPicture() {
        return backgroundPicture;
    }

    @JsonProperty("background_picture")
    public void setBackgroundPicture(String backgroundPicture) {
        this.backgroundPicture = backgroundPicture;
    }

    public InfoChapter withBackgroundPicture(String backgroundPicture) {
        this.backgroundPicture = backgroundPicture;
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

    public InfoChapter withStoryTypeId(int storyTypeId) {
        this.storyTypeId = storyTypeId;
        return this;
    }

    @JsonProperty("reviews_average")
    public int getReviewsAverage() {
        return reviewsAverage;
    }

    @JsonProperty("reviews_average")
    public void setReviewsAverage(int reviewsAverage) {
        this.reviewsAverage = reviewsAverage;
    }

    public InfoChapter withReviewsAverage(int reviewsAverage) {
        this.reviewsAverage = reviewsAverage;
        return this;
    }

    @JsonProperty("creation_date")
    public String getCreationDate() {
        return creationDate;
    }

    @JsonProperty("creation_date")
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public InfoChapter withCreationDate(String creationDate) {
        this.creationDate = creationDate;
        return this;
    }

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(int id) {
        this.id = id;
    }

    public InfoChapter withId(int id) {
        this.id = id;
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

    public InfoChapter withNumberChapter(int numberChapter) {
        this.numberChapter = numberChapter;
        return this;
    }

}
