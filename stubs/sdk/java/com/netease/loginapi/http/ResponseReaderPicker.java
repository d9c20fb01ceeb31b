// Stand-in for the URS passport sign-in SDK's ResponseReaderPicker (not served; written from the callers): reader choice.
package com.netease.loginapi.http;

import com.netease.loginapi.http.comms.HttpCommsBuilder;
import com.netease.urs.android.http.HttpResponse;

/** Chooses the reader of a response. */
public interface ResponseReaderPicker {
    ResponseReader pick(HttpCommsBuilder<?, ?> setting, HttpResponse response);
}
