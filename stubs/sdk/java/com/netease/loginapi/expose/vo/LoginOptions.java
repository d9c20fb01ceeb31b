// Stand-in for the URS passport sign-in SDK's LoginOptions (not served; written from the callers): sign-in options.
package com.netease.loginapi.expose.vo;

/** Options of a sign-in call. */
public class LoginOptions {
    public enum AccountType {
        MOBILE,
        EMAIL
    }

    private final AccountType accountType;

    public LoginOptions(AccountType accountType) {
        this.accountType = accountType;
    }

    public AccountType getAccountType() {
        return accountType;
    }
}
