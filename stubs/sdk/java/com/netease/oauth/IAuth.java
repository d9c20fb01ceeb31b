// Stand-in for the URS third-party sign-in (OAuth) SDK's IAuth (not served; written from the callers): third-party sign-in capability.
package com.netease.oauth;

import android.app.Activity;
import android.content.Intent;

import com.netease.loginapi.expose.URSAPICallback;
import com.netease.oauth.expose.AuthConfig;

/** The third-party sign-in capability. */
public interface IAuth {
    void authorize(Activity activity, AuthConfig.AuthChannel authChannel, URSAPICallback callback, String... params);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityResult(AuthConfig.AuthChannel authChannel, int requestCode, int resultCode, Intent data);

    void logout();

    void logout(AuthConfig.AuthChannel authChannel);
}
