// Stand-in for the URS passport sign-in SDK's JSONReader (not served; written from the callers): JSON reader.
package com.netease.loginapi.http.reader;

import com.netease.loginapi.expose.URSException;
import com.netease.loginapi.http.ResponseReader;
import com.netease.loginapi.http.comms.HttpCommsBuilder;
import com.netease.urs.android.http.HttpResponse;

import org.json.JSONObject;

/** Reads a response as a JSON object. */
public class JSONReader implements ResponseReader {
    @Override
    public Object read(HttpCommsBuilder<?, ?> builder, HttpResponse response) throws URSException {
        try {
            return new JSONObject(response.getResponseAsString("utf-8"));
        } catch (Exception e) {
            throw URSException.ofBisuness(-1, "bad JSON response: " + e);
        }
    }

    @Override
    public Object findBizError(HttpResponse response) throws URSException {
        return null;
    }
}
