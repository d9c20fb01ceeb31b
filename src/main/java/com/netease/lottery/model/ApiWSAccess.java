package com.netease.lottery.model;

import com.netease.lottery.network.websocket.model.WSAccessModel;

/**
 * Reply of the live-socket access: address, access id and sign.
 */
public class ApiWSAccess extends ApiBase {
    public WSAccessModel data;
}
