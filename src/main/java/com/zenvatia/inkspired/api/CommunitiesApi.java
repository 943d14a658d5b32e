/*
 * Declares Retrofit calls to the community endpoints, each sent as a form-encoded POST to a path
 * relative to the Retrofit base URL. Each parameter is sent under the form field named in its
 * annotation, so the Java parameter names play no part in the request. The endpoints for lists and
 * details are parsed into model types, while the actions that change data return the raw
 * ResponseBody for the caller to read. A returned Call sends nothing until it is executed or
 * enqueued.
 */
package com.zenvatia.inkspired.api;

import com.zenvatia.inkspired.data.models.communities.CommunityGroup;
import com.zenvatia.inkspired.data.models.communities.CommunityInfo;
import com.zenvatia.inkspired.data.models.communities.DiscussionInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommunitiesApi {

    /**
     * FormUrlEncoded needs at least one Field, and the dummy parameter gives this request that
     * field.
     */
    @FormUrlEncoded
    @POST("shell/communities/")
    Call<CommunityGroup> getCommunityList(
      @Field("dummy") String dummy
    );

    @FormUrlEncoded
    @POST("shell/communities/group/")
    Call<CommunityInfo> getCommunityGroupList(
            @Field("id_community") String id
    );

    @FormUrlEncoded
    @POST("shell/communities/group/discussion/")
    Call<DiscussionInfo> getDiscussionDetail(
            @Field("id_community") String id,
            @Field("id_post") String postId
    );

    /**
     * Join and unjoin send the community id under different field names, join_community_id and
     * unjoin_community_id.
     */
    @FormUrlEncoded
    @POST("shell/communities/group/join/")
    Call<ResponseBody> joinACommunity(
            @Field("join_community_id") String idCommunity
    );

    @FormUrlEncoded
    @POST("shell/communities/group/unjoin/")
    Call<ResponseBody> unjoinACommunity(
            @Field("unjoin_community_id") String idCommunity
    );

    /**
     * The comment is sent with the post id, its text and a comment_id value in one form.
     */
    @FormUrlEncoded
    @POST("shell/communities/group/discussion/comment/")
    Call<ResponseBody> postCommunityGroupDiscussionComment(
            @Field("id_post") String postId,
            @Field("text") String text,
            @Field("comment_id") String commentId
    );

    /**
     * Hyphenated names such as discussion-title must match the server's form fields exactly as
     * they are written.
     */
    @FormUrlEncoded
    @POST("shell/communities/group/post/")
    Call<ResponseBody> createDiscussion(
            @Field("id_community") String idCommunity,
            @Field("discussion-message") String discussionMessage,
            @Field("discussion-title") String discussionTitle,
            @Field("id_story") String idStory
    );

}
