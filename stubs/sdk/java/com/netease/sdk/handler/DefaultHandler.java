// Stand-in for the NE web SDK's DefaultHandler: default scheme handler
package com.netease.sdk.handler;

import com.netease.sdk.web.scheme.SchemeSink;

/** The default scheme handler: handles no scheme of its own, so the URL loads as usual. */
public class DefaultHandler implements Handler2 {
    @Override
    public boolean handle(String url, String path, String query, SchemeSink sink) {
        return false;
    }
}
