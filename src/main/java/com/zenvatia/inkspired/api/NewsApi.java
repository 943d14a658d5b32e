/*
 * Declares two form-encoded news endpoints served through InkspiredRest.newsApi: one fetches the
 * News list, the other reports a news_id with a location string.
 */
package com.zenvatia.inkspired.api;

import com.zenvatia.inkspired.data.models.news.News;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewsApi {

    @FormUrlEncoded
    @POST("shell/mobile/news/get/")
    Call<News> getNews(@Field("dummy") String dummy);

    @FormUrlEncoded
    @POST("shell/mobile/news/read/")
    Call<ResponseBody> readNews(@Field("news_id") int news_id, @Field("location") String location);
}
