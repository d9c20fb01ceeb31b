// Stand-in for the URS SDK's HTTP layer's Reserved (not served; written from the callers): marker.
package com.netease.urs.android.http;

/** Marker of beans whose field names are kept for JSON. */
public interface Reserved {
}
