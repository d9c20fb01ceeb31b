// Stand-in for the NE web SDK's IPatchBean: marker for JSON beans
package com.netease.sdk.idInterface;

/** Marker for the SDK's JSON beans. */
public interface IPatchBean {
}
