// Stand-in for the URS third-party sign-in (OAuth) SDK's Authorizer (not served; written from the callers): third-party authorizer.
package com.netease.oauth.expose;

import android.app.Activity;
import android.content.Intent;

/** One third-party sign-in channel. */
public interface Authorizer {
    void authorize(Activity activity, String... params);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void logout();

    void release();

    AuthConfig getAuthConfig();

    Object get();
}
