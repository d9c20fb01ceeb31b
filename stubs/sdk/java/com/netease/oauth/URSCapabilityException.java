// Stand-in for the URS passport sign-in SDK's URSCapabilityException (not served; written from the callers): capability error.
package com.netease.oauth;

/** A capability failed to set up or release. */
public class URSCapabilityException extends Exception {
    public URSCapabilityException(String message) {
        super(message);
    }
}
