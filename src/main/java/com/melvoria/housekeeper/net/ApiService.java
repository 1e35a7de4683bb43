/*
 * Declares the app's two raw Retrofit calls.
 */
package com.melvoria.housekeeper.net;

import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The generic channel: any path of the merchant server, with the request JSON in the query
 * parameter p, answered by a ResponseDatagram.
 */
public interface ApiService {

    /**
     * A relative path resolves against the base URL, and an absolute one replaces it. p goes in
     * the URL query, not in the body.
     */
    @POST
    Flowable<ResponseDatagram> post(@Url String path, @Query("p") String p);

    @Streaming
    @GET
    Flowable<ResponseBody> downloadStream(@Url String url);
}
