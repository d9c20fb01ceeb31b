/*
 * Retrofit endpoint that fetches a file as a streamed, unbuffered response body, using the given
 * string as the whole relative URL.
 */
package com.netease.lottery.network.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface DownloadService {
    @Streaming
    @GET("{suffix}")
    Call<ResponseBody> downloadFile(@Path("suffix") String zipUrl);
}
