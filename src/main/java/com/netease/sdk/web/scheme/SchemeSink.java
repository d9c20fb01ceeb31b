/*
 * Empty marker type; both dispatchers pass an anonymous instance to Handler2.handle.
 */
package com.netease.sdk.web.scheme;

public interface SchemeSink {
}
