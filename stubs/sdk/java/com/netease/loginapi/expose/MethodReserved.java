// Stand-in for the URS passport sign-in SDK's MethodReserved (not served; written from the callers): marker.
package com.netease.loginapi.expose;

/** Marker of SDK classes whose method names are kept. */
public interface MethodReserved {
}
