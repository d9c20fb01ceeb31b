package com.netease.lottery.event;

import com.netease.lottery.model.UserModel;

/**
 * Posted when the sign-in state changed: isLogin true after a sign-in (with the user), false
 * after a sign-out, null when a sign-in was left without result.
 */
public class LoginEvent {
    public Boolean isLogin;
    public UserModel userModel;

    public LoginEvent(Boolean isLogin) {
        this.isLogin = isLogin;
    }
}
