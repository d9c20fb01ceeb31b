// Stand-in for the URS passport sign-in SDK's OauthToken (not served; written from the callers): third-party token.
package com.netease.loginapi.expose;

/** The token a third-party sign-in gave. */
public interface OauthToken {
    Object getOauthTokenObject();
}
