/*
 * Covers short microfiction posts: their feed, single reads, writing and editing, likes, comment
 * threads and removal. All of these are form-encoded POSTs, and InkspiredRest.microfictionApi
 * builds them on the authenticated client. Story ids are longs and are sent as decimal text.
 * Create and update share the Generic result model, and the feed and the per-user lists share
 * Feed.
 */
package com.zenvatia.inkspired.api;

import com.zenvatia.inkspired.data.models.Generic;
import com.zenvatia.inkspired.data.models.microfiction.Feed;
import com.zenvatia.inkspired.data.models.microfiction.comments.MicroComments;
import com.zenvatia.inkspired.data.models.microfiction.single.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MicrofictionApi {

    /**
     * Every filter here is a String, including language_id; a null argument drops that key from
     * the body.
     */
    @FormUrlEncoded
    @POST("shell/mobile/microfiction/feed/")
    Call<Feed> getMicrofictionFeed(@Field("feed") String feed,
                                   @Field("language") String language,
                                   @Field("category_id") String category_id,
                                   @Field("language_id") String language_id,
                                   @Field("exclude_language_id") String exclude_language_id);

    @FormUrlEncoded
    @POST("shell/mobile/microfiction/story/")
    Call<Single> getSingleMicrofiction(@Field("microstory_id") long microstory_id);

    /**
     * The reply parses into the shared Generic model, the same one updateMicrofiction returns.
     */
    @FormUrlEncoded
    @POST("shell/mobile/microfiction/create/")
    Call<Generic> createMicrofiction(@Field("text") String text,
                                     @Field("title") String title,
                                     @Field("hashtags") String hashtags,
                                     @Field("language") String language,
                                     @Field("status") String status,
                                     @Field("category") String category);

    /**
     * Takes the same six fields as createMicrofiction plus microstory_id, which picks the story to
     * change.
     */
    @FormUrlEncoded
    @POST("shell/mobile/microfiction/update/")
    Call<Generic> updateMicrofiction(@Field("text") String text,
                                     @Field("title") String title,
                                     @Field("hashtags") String hashtags,
                                     @Field("language") String language,
                                     @Field("status") String status,
                                     @Field("category") String category,
                                     @Field("microstory_id") long microstory_id);

    @FormUrlEncoded
    @POST("shell/mobile/microfiction/like/")
    Call<ResponseBody> likeMicrofiction(@Field("microstory_id") long microstory_id);

    @FormUrlEncoded
    @POST("shell/mobile/microfiction/comments/list/")
    Call<MicroComments> listMicrofictionComments(@Field("microstory_id") long microstory_id);

    @FormUrlEncoded
    @POST("shell/mobile/microfiction/comments/post/")
    Call<ResponseBody> postMicrofictionComment(@Field("microstory_id") long microstory_id,
                                               @Field("comment_text") String comment_text);

    /**
     * Same path as postMicrofictionComment; the added comment_id is the only difference, so a
     * top-level comment is a post without that key.
     */
    @FormUrlEncoded
    @POST("shell/mobile/microfiction/comments/post/")
    Call<ResponseBody> postMicrofictionReply(@Field("microstory_id") long microstory_id,
                                             @Field("comment_text") String comment_text,
                                             @Field("comment_id") long comment_id);

    /**
     * getMicrofictions and getMyMicrofictions both use the me/ path: this one sends
     * user_access_id, the other only the dummy field, and both parse into Feed.
     */
    @FormUrlEncoded
    @POST("shell/mobile/microfiction/me/")
    Call<Feed> getMicrofictions(@Field("user_access_id") String user_access_id);

    @FormUrlEncoded
    @POST("shell/mobile/microfiction/me/")
    Call<Feed> getMyMicrofictions(@Field("dummy") String dummy);

    /**
     * Sends only microstory_id; the reply is an unparsed body that should be closed after use.
     */
    @FormUrlEncoded
    @POST("shell/mobile/microfiction/delete/")
    Call<ResponseBody> deleteMicrofiction(@Field("microstory_id") long microstory_id);
}
