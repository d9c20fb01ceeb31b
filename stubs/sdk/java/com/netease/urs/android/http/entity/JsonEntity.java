// Stand-in for the URS SDK's HTTP layer JsonEntity (not served; written from the callers): JSON body.
package com.netease.urs.android.http.entity;

/** A JSON request body, optionally compressed. */
public class JsonEntity {
    private final Object content;
    private Object compressor;

    public JsonEntity(Object content) {
        this.content = content;
    }

    public JsonEntity enableCompress(Object compressor) {
        this.compressor = compressor;
        return this;
    }
}
