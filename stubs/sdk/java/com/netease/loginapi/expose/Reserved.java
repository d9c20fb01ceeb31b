// Stand-in for the URS passport sign-in SDK's Reserved (not served; written from the callers): marker.
package com.netease.loginapi.expose;

/** Marker of SDK classes whose names are kept. */
public interface Reserved {
}
