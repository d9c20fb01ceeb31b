// Stand-in for the NE web SDK's Handler2: scheme URL handler
package com.netease.sdk.handler;

import com.netease.sdk.web.scheme.SchemeSink;

/** Handles a scheme URL the page opens; true when handled. */
public interface Handler2 {
    boolean handle(String url, String path, String query, SchemeSink sink);
}
