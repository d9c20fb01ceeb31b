package com.netease.lottery.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Older names of the reply codes (same values as ErrorCodes), and the messages shown for the
 * passport SDK's error codes by sign-in step (none known here: the caller then shows its generic
 * text).
 */
public class AppConstants {
    public static final int CODE_NETWORK_ERROR = ErrorCodes.noneCode;
    public static final int NETWORK_ERROR_CODE = ErrorCodes.noneCode;
    public static final int CODE_EMPTY_DATA = ErrorCodes.codeExpiredCode;
    public static final int CODE_BALANCE_NOT_ENOUGH = ErrorCodes.BALANCE_NOT_ENOUGH;
    public static final int CODE_INSUFFICIENT_BALANCE = ErrorCodes.BALANCE_NOT_ENOUGH;
    public static final int CODE_ALREADY_FAVORITE = ErrorCodes.favoriteExistsCode;
    public static final int CODE_ALREADY_FAVORITED = ErrorCodes.favoriteExistsCode;
    public static final int CODE_NOT_FAVORITE = ErrorCodes.favoriteMissingCode;
    public static final int CODE_ALREADY_UNFAVORITED = ErrorCodes.favoriteMissingCode;
    public static final int CODE_SHOW_SERVER_MESSAGE = ErrorCodes.smsFrequentCode;
    public static final int ERROR_CODE_WITH_MESSAGE = ErrorCodes.smsFrequentCode;
    public static final int SERVER_ERROR_ACCOUNTBLOCK = ErrorCodes.smsFrequentCode;
    public static final int SERVER_MESSAGE_CODE = ErrorCodes.smsFrequentCode;

    public static final Map<Integer, String> mLoginStatsMaps = new HashMap<>();
    public static final Map<Integer, String> mSmsListenerVertifyStatsMaps = new HashMap<>();
    public static final Map<Integer, String> mSmsListenerAcquireStatsMaps = new HashMap<>();
}
