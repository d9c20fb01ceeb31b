// Stand-in for the URS passport sign-in SDK's URSdkCapability (not served; written from the callers): SDK capability.
package com.netease.loginapi;

import com.netease.oauth.URSCapabilityException;

/** A part registered with URSdk.setup (e.g. the third-party sign-in). */
public interface URSdkCapability {
    void setup(URSdkEnv env);

    void release() throws URSCapabilityException;

    Object get();

    String getName();

    String requiredMinSdkVersion();

    String[] requirePermissions();
}
