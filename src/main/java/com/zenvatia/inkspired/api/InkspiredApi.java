/*
 * Declares the app's main endpoint set for Retrofit. Each method maps to one POST path under the
 * base URL that InkspiredRest configures, and returns an unexecuted Call that the caller runs with
 * execute or enqueue. Every method except updateProfile and register sends a form-encoded body;
 * those two send multipart bodies so an image part can travel with the text fields. String results
 * go through the scalars converter, which is registered ahead of Jackson; other model types are
 * parsed by Jackson, and ResponseBody results arrive unparsed. The interceptors InkspiredRest adds
 * apply to every call made through a proxy of this interface.
 */
package com.zenvatia.inkspired.api;

import com.zenvatia.inkspired.data.models.Category;
import com.zenvatia.inkspired.data.models.Kraken;
import com.zenvatia.inkspired.data.models.Username;
import com.zenvatia.inkspired.data.models.communities.DataStories;
import com.zenvatia.inkspired.data.models.discovery.Discovery;
import com.zenvatia.inkspired.data.models.editprofile.EditProfile;
import com.zenvatia.inkspired.data.models.filter.Filtered;
import com.zenvatia.inkspired.data.models.followers.Followers;
import com.zenvatia.inkspired.data.models.friends.Friends;
import com.zenvatia.inkspired.data.models.languages.Languages;
import com.zenvatia.inkspired.data.models.languages.SingleLanguage;
import com.zenvatia.inkspired.data.models.login.Login;
import com.zenvatia.inkspired.data.models.notifications.Notifications;
import com.zenvatia.inkspired.data.models.offline.ChapterText;
import com.zenvatia.inkspired.data.models.offline.OfflineChapters;
import com.zenvatia.inkspired.data.models.pocketlibrary.PocketLibrary;
import com.zenvatia.inkspired.data.models.profile.ReadingList;
import com.zenvatia.inkspired.data.models.profile.ReadingListData;
import com.zenvatia.inkspired.data.models.profile.UserProfile;
import com.zenvatia.inkspired.data.models.profile.activity.ProfileMeta;
import com.zenvatia.inkspired.data.models.register.Register;
import com.zenvatia.inkspired.data.models.results.SearchResults;
import com.zenvatia.inkspired.data.models.reviews.ChapterReviews;
import com.zenvatia.inkspired.data.models.search.Users;
import com.zenvatia.inkspired.data.models.stories.Story;
import com.zenvatia.inkspired.data.models.update.UpdatedProfile;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Proxies come from InkspiredRest.inkspiredApi, getAuthAdapter or uploadApi; uploadApi differs
 * only in passing true as the second argument of InkspiredAuthInterceptor.
 */
public interface InkspiredApi {
    @FormUrlEncoded
    @POST("shell/mobile/initial/?v=2")
    Call<Kraken> releaseTheKrakenFlag(@Field("dummy") String dummy);

    @FormUrlEncoded
    @POST("shell/token/new/")
    Call<Login> login(@Field("username") String username,
                      @Field("password") String password,
                      @Field("logintype") String logintype,
                      @Field("token2") String token2,
                      @Field("auth_token") String auth_token,
                      @Field("device") String device,
                      @Field("email") String email,
                      @Field("push_token") String push_token);

    /**
     * Only push_token is sent. As with every ResponseBody result here, the raw body is handed back
     * unread and should be closed after use so OkHttp can release the connection.
     */
    @FormUrlEncoded
    @POST("shell/logout/")
    Call<ResponseBody> logout(@Field("push_token") String push_token);

    /**
     * Returns the same Username model as getUsernameByFbUsr and getUsernameByTwitUsr.
     */
    @FormUrlEncoded
    @POST("shell/generateUsername/")
    Call<Username> generateUsername(@Field("username") String username);

    /**
     * Pairs with unloveChapter: both send only chapter_id and differ only in path.
     */
    @FormUrlEncoded
    @POST("shell/loveChapter/do/")
    Call<ResponseBody> loveChapter(@Field("chapter_id") String chapter_id);

    @FormUrlEncoded
    @POST("shell/unloveChapter/do/")
    Call<ResponseBody> unloveChapter(@Field("chapter_id") String chapter_id);

    @FormUrlEncoded
    @POST("shell/setLanguage/")
    Call<ResponseBody> setLanguage(@Field("language_id") long language_id);

    /**
     * getAllLanguages, getContentLanguages and getLanguages all parse into Languages; of the
     * three, only this one sends a real parameter.
     */
    @FormUrlEncoded
    @POST("shell/mobile/languages/get/")
    Call<Languages> getAllLanguages(@Field("filter") String filter);

    @FormUrlEncoded
    @POST("shell/mobile/stories/contentLanguages/get/")
    Call<Languages> getContentLanguages(@Field("dummy") String dummy);

    @FormUrlEncoded
    @POST("shell/getLanguages/")
    Call<Languages> getLanguages(@Field("dummy") String dummy);

    @FormUrlEncoded
    @POST("shell/getLanguage/")
    Call<SingleLanguage> getLanguage(@Field("dummy") String dummy);

    /**
     * The Java parameter other_user_id is sent under the key user_access_id; getFollowing does the
     * same on its own path, and both parse into Followers.
     */
    @FormUrlEncoded
    @POST("shell/followersUser/")
    Call<Followers> getFollowers(@Field("user_access_id") String other_user_id);

    @FormUrlEncoded
    @POST("shell/followingUser/")
    Call<Followers> getFollowing(@Field("user_access_id") String other_user_id);

    /**
     * All ids travel in one String field, so the caller has to pack its list into that string
     * before the call.
     */
    @FormUrlEncoded
    @POST("shell/followingUser/fb/")
    Call<Friends> getFacebookFriends(@Field("fbUID_array") String fbUID_array);

    @FormUrlEncoded
    @POST("shell/recommendedFriendship/")
    Call<Users> getRecommendedFriends(@Field("dummy") String dummy);

    @FormUrlEncoded
    @POST("shell/getUsernameByFbiud/")
    Call<Username> getUsernameByFbUsr(@Field("fbuid") String fbuid);

    /**
     * twuser is a long here but a String in updateProfile and register; it reaches the server as
     * text in every case.
     */
    @FormUrlEncoded
    @POST("shell/getUsernameByTwuser/")
    Call<Username> getUsernameByTwitUsr(@Field("twuser") long twuser);

    /**
     * Pairs with unfollowUser: same single field, opposite path.
     */
    @FormUrlEncoded
    @POST("shell/dofollowUser/")
    Call<ResponseBody> followUser(@Field("follow_user_id") String follow_user_id);

    @FormUrlEncoded
    @POST("shell/undofollowUser/")
    Call<ResponseBody> unfollowUser(@Field("follow_user_id") String follow_user_id);

    /**
     * Parses into Users, the same type getRecommendedFriends returns, and is separate from
     * doSearch, which parses into SearchResults.
     */
    @FormUrlEncoded
    @POST("shell/searchUser/")
    Call<Users> searchUsers(@Field("q") String q);

    /**
     * Sends chapter_id plus source; the result type lives in the offline models package.
     */
    @FormUrlEncoded
    @POST("shell/story/reading/syncro/neur/")
    Call<ChapterText> getChapterText(@Field("chapter_id") String chapterId,
                                     @Field("source") String source);

    @FormUrlEncoded
    @POST("shell/search/neur/")
    Call<SearchResults> doSearch(@Field("q") String q);

    @FormUrlEncoded
    @POST("shell/mobile/stories/")
    Call<Discovery> getHomeStories(@Field("dummy") String dummy);

    /**
     * The body is a bare JSON array. Retrofit keeps the full generic return type, so Jackson maps
     * it straight to List<Category>.
     */
    @FormUrlEncoded
    @POST("shell/list/categories/")
    Call<List<Category>> getCategories(@Field("idioma") String idioma);

    /**
     * Both ids are ints and are sent as decimal text.
     */
    @FormUrlEncoded
    @POST("shell/mobile/profile/readinglist/list/")
    Call<ReadingList> getReadingListForUser(@Field("owner_user_id") int owner_user_id,
                                            @Field("story_id") int story_id);

    @FormUrlEncoded
    @POST("shell/mobile/story/")
    Call<Story> getStoryObj(@Field("story_id") String storyId, @Field("source") String source);

    /**
     * Shares its path with filterSubCategory; the two differ only in sending category_id rather
     * than sub_category_id. page and language_id go as decimal text.
     */
    @FormUrlEncoded
    @POST("shell/mobile/filter/category/")
    Call<Filtered> filterCategory(@Field("category_id") String category_id,
                                  @Field("page") int page,
                                  @Field("sort_by") String sort_by,
                                  @Field("language_id") int language_id);

    @FormUrlEncoded
    @POST("shell/mobile/filter/category/")
    Call<Filtered> filterSubCategory(@Field("sub_category_id") String sub_category_id,
                                     @Field("page") int page,
                                     @Field("sort_by") String sort_by,
                                     @Field("language_id") int language_id);

    /**
     * Same page, sort_by and language_id shape as the category filters, keyed by hash_id on its
     * own path.
     */
    @FormUrlEncoded
    @POST("shell/mobile/filter/hashtag/")
    Call<Filtered> filterHashtag(@Field("hash_id") String hash_id,
                                 @Field("page") int page,
                                 @Field("sort_by") String sort_by,
                                 @Field("language_id") int language_id);

    /**
     * Pairs with unfollowStory: both send story_id alone.
     */
    @FormUrlEncoded
    @POST("shell/story/follow/")
    Call<ResponseBody> followStory(@Field("story_id") String story_id);

    @FormUrlEncoded
    @POST("shell/story/unfollow/")
    Call<ResponseBody> unfollowStory(@Field("story_id") String story_id);

    /**
     * Call<String> is served by ScalarsConverterFactory, because it is registered before Jackson
     * and Retrofit uses the first factory that accepts the type, so the reply is returned as plain
     * text rather than parsed JSON.
     */
    @FormUrlEncoded
    @POST("shell/pocketLibrary/")
    Call<String> savePocketLibrary(@Field("chapter_id") String chapter_id,
                                   @Field("date_last_update") String date_last_update);

    @FormUrlEncoded
    @POST("shell/getpocketlibrary/")
    Call<PocketLibrary> getPocketLibrary(@Field("dummy") String dummy);

    /**
     * Returns the OfflineChapters model rather than the PocketLibrary one that getPocketLibrary
     * returns.
     */
    @FormUrlEncoded
    @POST("shell/pocketLibrary/offlineReading/")
    Call<OfflineChapters> getChaptersPocketLibrary(@Field("dummy") String dummy);

    @FormUrlEncoded
    @POST("shell/pocketLibrary/remove/")
    Call<ResponseBody> removeFromPocketLibrary(@Field("chapter_id") String chapter_id);

    @FormUrlEncoded
    @POST("shell/getNotifications/")
    Call<Notifications> getNotifications(@Field("notification_tab") String notification_tab);

    /**
     * comment_id goes with comment_chapter_id; a null comment_id leaves that key out of the body.
     */
    @FormUrlEncoded
    @POST("shell/story/comment/")
    Call<ResponseBody> postComment(@Field("comment_chapter_id") String comment_chapter_id,
                                   @Field("comment_id") String comment_id,
                                   @Field("comment_text") String comment_text);

    /**
     * user_id and token are sent under the same names that updateProfile uses for its last two
     * parts.
     */
    @FormUrlEncoded
    @POST("shell/mobile/profile/edit/")
    Call<EditProfile> getEditProfile(@Field("user_id") String user_id,
                                     @Field("token") String token);

    @FormUrlEncoded
    @POST("shell/profile/")
    Call<UserProfile> getUserProfile(@Field("user_access_id") String user_access_id);

    /**
     * This method and getCommunitiesJoined, getLikedStories, getAnnouncements,
     * getParticipatingContests and getFollowedStories all send user_access_id and parse into
     * ProfileMeta, so one model class serves all six paths.
     */
    @FormUrlEncoded
    @POST("shell/mobile/profile/last_activity/")
    Call<ProfileMeta> getLastActivity(@Field("user_access_id") String user_access_id);

    @FormUrlEncoded
    @POST("shell/mobile/profile/communities_joined/")
    Call<ProfileMeta> getCommunitiesJoined(@Field("user_access_id") String user_access_id);

    @FormUrlEncoded
    @POST("shell/mobile/profile/liked_stories/")
    Call<ProfileMeta> getLikedStories(@Field("user_access_id") String user_access_id);

    @FormUrlEncoded
    @POST("shell/mobile/profile/announcements/")
    Call<ProfileMeta> getAnnouncements(@Field("user_access_id") String user_access_id);

    /**
     * The Java name messageShareupdate is sent under the hyphenated key message-shareupdate.
     */
    @FormUrlEncoded
    @POST("shell/mobile/profile/announcements/post/")
    Call<ResponseBody> postAnnouncement(@Field("message-shareupdate") String messageShareupdate,
                                        @Field("story_id_share") String story_id_share);

    @FormUrlEncoded
    @POST("shell/mobile/profile/contests_participating/")
    Call<ProfileMeta> getParticipatingContests(@Field("user_access_id") String user_access_id);

    @FormUrlEncoded
    @POST("shell/mobile/profile/followed_stories/")
    Call<ProfileMeta> getFollowedStories(@Field("user_access_id") String user_access_id);

    @FormUrlEncoded
    @POST("shell/mobile/profile/edit_country")
    Call<ResponseBody> setCountry(@Field("country") String country);

    /**
     * The user's favourite categories: their ids joined by commas, e.g. "3,7,12".
     */
    @FormUrlEncoded
    @POST("shell/mobile/profile/favorite_categories/")
    Call<ResponseBody> favoriteCategories(@Field("categories") String categories);

    @Multipart
    @POST("shell/profile/update/")
    Call<UpdatedProfile> updateProfile(@Part("username") String username,
                                       @Part("password") String password,
                                       @Part("first_name") String first_name,
                                       @Part("last_name") String last_name,
                                       @Part("birth_date") String birth_date,
                                       @Part MultipartBody.Part image,
                                       @Part("gender") String gender,
                                       @Part("country") String country,
                                       @Part("bio") String bio,
                                       @Part("city") String city,
                                       @Part("phone") String phone,
                                       @Part("email") String email,
                                       @Part("twuser") String twuser,
                                       @Part("fbuid") String fbuid,
                                       @Part("key") String key,
                                       @Part("developer_id") String developer_id,
                                       @Part("user_id") String user_id,
                                       @Part("token") String token

    );

    /**
     * Same multipart scheme as updateProfile, with different fields; the Boolean terms also goes
     * through the scalars converter and is sent as the text true or false.
     */
    @Multipart
    @POST("shell/register/")
    Call<Register> register(@Part("username") String username,
                            @Part("password") String password,
                            @Part("language") String language,
                            @Part("first_name") String first_name,
                            @Part("last_name") String last_name,
                            @Part("birth_date") String birth_date,
                            @Part MultipartBody.Part image,
                            @Part("gender") String gender,
                            @Part("country") String country,
                            @Part("ip") String ip,
                            @Part("device") String device,
                            @Part("email") String email,
                            @Part("push_token") String push_token,
                            @Part("twuser") String twuser,
                            @Part("fbuid") String fbuid,
                            @Part("terms") Boolean terms,
                            @Part("key") String key,
                            @Part("developer_id") String developer_id
    );

    /**
     * The status comes back as plain text through the scalars converter; setNotificationsStatus
     * sends a value back as a String.
     */
    @FormUrlEncoded
    @POST("shell/mobile/profile/notificationStatus/get/")
    Call<String> checkNotificationsStatus(@Field("dummy") String dummy);

    @FormUrlEncoded
    @POST("shell/mobile/profile/notificationStatus/set/")
    Call<ResponseBody> setNotificationsStatus(@Field("status") String status);

    @FormUrlEncoded
    @POST("shell/registerDevice/")
    Call<ResponseBody> registerDevice(@Field("type") String type,
                                      @Field("registration_id") String registration_id);

    /**
     * limite and modo are ints sent as decimal text alongside the two String ids.
     */
    @FormUrlEncoded
    @POST("shell/listReviews/")
    Call<ChapterReviews> getChapterReviews(@Field("story_id") String story_id,
                                           @Field("chapter_id") String chapter_id,
                                           @Field("limite") int limite,
                                           @Field("modo") int modo);

    @FormUrlEncoded
    @POST("shell/mobile/mystories/published/")
    Call<DataStories> getMyPublishedStories(@Field("dummy") String dummy);

    /**
     * usuario is a String here, while getReadingListForUser takes its owner_user_id as an int.
     */
    @FormUrlEncoded
    @POST("shell/mobile/profile/readinglist/view/")
    Call<ReadingListData> getStoriesForReadingList(@Field("usuario") String usuario,
                                                   @Field("id_readinglist") int id_readinglist);

    /**
     * One path serves both directions; the request carries only the two ids and no add or remove
     * flag.
     */
    @FormUrlEncoded
    @POST("shell/mobile/story/readinglist/add_remove/")
    Call<ResponseBody> toggleReadingListState(@Field("story_id") int storyId,
                                              @Field("readinglist_id") int readinglistId);

    /**
     * chapter_id is a long here but a String in other methods; every form is sent as text.
     */
    @FormUrlEncoded
    @POST("shell/story/chapter/reviews/do/")
    Call<ResponseBody> sendReview(@Field("rating_id") int rating_id,
                                  @Field("chapter_id") long chapter_id,
                                  @Field("comment") String comment);
}
