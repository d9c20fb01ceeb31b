/*
 * Adds the app's identity and session headers to every request sent through the client that
 * ApiClient builds. intercept copies the outgoing request, adds each entry from getHeaders and
 * passes the copy on; getHeaders is public so other callers can build the same set. The map is
 * rebuilt for each request, so a change of login or socket session shows up on the next call with
 * no cache to clear.
 */
package com.netease.lottery.network;

import com.netease.galaxy.j;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.network.websocket.livedata.WSStatusLiveData;
import com.netease.lottery.util.ChannelUtil;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.SystemUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor  {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        Map<String ,String > headers = getHeaders();
        Set<Map.Entry<String ,String >> entries = headers.entrySet();
        for (Map.Entry<String ,String > entry : entries) {
            // addHeader appends rather than replaces, so a header the request already carries gets
            // a second value under the same name.
            builder.addHeader(entry.getKey(),entry.getValue());
        }

        return chain.proceed(builder.build());
    }


    public static Map<String ,String > getHeaders(){
        Map<String, String> request = new HashMap<>();
        String userId = AppCommonUtil.getUserId();
        request.put("User-id", userId);
        String userToken = AppCommonUtil.getUserToken();
        request.put("User-tk", userToken);
        request.put("Device-Id", j.a(Lottery.getContext()));
        request.put("Virtual-Id", j.b(Lottery.getContext()));
        request.put("JZBF-UA", SystemUtil.getUserAgent());
        String channel = ChannelUtil.getChannel(Lottery.getContext());
        request.put("Channel-Name", channel);
        String loginType = AppCommonUtil.getLoginType();
        request.put("Login-Type", loginType);
        request.put("Trace-Id", SystemUtil.buildRequestTag());

        // The three socket-session values are sent only when present. "" + turns each one into a
        // String whatever its type.
        if (WSStatusLiveData.INSTANCE.getSessionId() != null) {
            request.put("sid", "" + WSStatusLiveData.INSTANCE.getSessionId());
        }
        if (WSStatusLiveData.INSTANCE.getAccessId() != null) {
            request.put("accessId", "" + WSStatusLiveData.INSTANCE.getAccessId());
        }
        if (WSStatusLiveData.INSTANCE.getAccessToken() != null) {
            request.put("AccessToken", "" + WSStatusLiveData.INSTANCE.getAccessToken());
        }

        return request;
    }
}
