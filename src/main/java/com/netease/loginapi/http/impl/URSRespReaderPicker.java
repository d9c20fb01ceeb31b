/*
 * Picks the reader for an HTTP response from the request builder's settings alone; the response
 * argument plays no part in the choice.
 */
package com.netease.loginapi.http.impl;

import com.netease.loginapi.http.ResponseReader;
import com.netease.loginapi.http.ResponseReaderPicker;
import com.netease.loginapi.http.comms.HttpCommsBuilder;
import com.netease.loginapi.http.reader.JSONReader;
import com.netease.urs.android.http.HttpResponse;

/**
 * 接口数据读取默认选择器：未设置读取器时使用新的 {@link com.netease.loginapi.http.reader.JSONReader} 实例。
 */
public class URSRespReaderPicker implements ResponseReaderPicker {

    @Override
    public ResponseReader pick(HttpCommsBuilder<?, ?> setting, HttpResponse response) {
        // When no reader is set, each call builds its own JSONReader, so no default reader
        // instance is shared between responses.
        return setting.getReader() == null ? new JSONReader() : setting.getReader();
    }
}
