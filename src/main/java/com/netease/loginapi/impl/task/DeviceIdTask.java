/*
 * Obtains a device id only when the config has none yet. execute asks the security SDK for a token
 * asynchronously and returns null right away. When the token callback reports code 200 with a
 * non-empty token, a new thread posts that token through PDeviceId to the device-id endpoint. It
 * then stores the returned did in the config and reports a trace with code 201. Request failures
 * are printed and swallowed, so the config simply stays without an id.
 */
package com.netease.loginapi.impl.task;

import android.text.TextUtils;

import com.netease.loginapi.ApiClientFactory;
import com.netease.loginapi.BaseTask;
import com.netease.loginapi.DeviceIdResponse;
import com.netease.loginapi.ErrorTraceInfo;
import com.netease.loginapi.HttpMethod;
import com.netease.loginapi.NEConfig;
import com.netease.loginapi.UrlUtils;
import com.netease.loginapi.expose.MethodReserved;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPIBuilder;
import com.netease.loginapi.library.vo.PDeviceId;
import com.netease.mobsec.xs.NTESCSDevice;
import com.netease.mobsec.xs.network.Result;

public class DeviceIdTask extends BaseTask implements MethodReserved {

    public DeviceIdTask(NEConfig config) {
        super(config);
    }

    private void onTokenReady(Result result) {
        if (result.getCode() == 200 && !TextUtils.isEmpty(result.getToken())) {
            // The read below is a blocking call that returns the parsed response, so it runs on
            // its own thread and not on the callback's thread.
            new Thread(() -> requestDeviceId(result)).start();
        }
    }

    private void requestDeviceId(Result result) {
        try {
            String uri = UrlUtils.buildUrl("/yd/nonlogin/client/dq.do");
            // The builder gets null for both of its first arguments and carries only the config.
            DeviceIdResponse res = (DeviceIdResponse) ApiClientFactory.create(new URSAPIBuilder(null, null).config(config))
                    .want(DeviceIdResponse.class)
                    .read(HttpMethod.POST, uri, new PDeviceId(config, result.getToken()));
            config.setDeviceId(res.did);
            ErrorTraceInfo traceInfo = new ErrorTraceInfo(config).setCode(201);
            traceInfo.message = "易盾指纹获取成功";
            traceInfo.report(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object execute() {
        // There is no guard against repeats, so execute calls made before an id is stored can each
        // start a token request.
        if (TextUtils.isEmpty(config.getDeviceId())) {
            NTESCSDevice.get().getToken(this::onTokenReady);
        }
        return null;
    }

    @Override
    public URSAPI getAPI() {
        return URSAPI.SDK_DEVICE_ID;
    }
}
