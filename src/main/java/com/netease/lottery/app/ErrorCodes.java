package com.netease.lottery.app;

/**
 * Reply codes of the server's envelope {code, message, data} and the client's own "no reply" code.
 * Several names stand for one code: the callers name the same check in different ways.
 */
public class ErrorCodes {
    /** The envelope's success code. */
    public static final int httpOkCode = 200;
    public static final int SUCCESS = httpOkCode;

    /** Client side: no reply (transport failure or non-2xx status). */
    public static final int noneCode = -1;
    public static final int NONE_CODE = noneCode;
    public static final int NETWORK_ERROR = noneCode;
    public static final int NETWORK = noneCode;

    /** A page state with no error yet. */
    public static final int DEFAULT = 0;

    /** The "off" value the odds-change switches are compared with. */
    public static final int successCode = 0;

    /** Not signed in, or the sign-in has expired. */
    public static final int loginFailCode = 401;

    /** Scheme detail: the reading session, rate limit and captcha checks that block the page. */
    public static final int sessionErrorCode = 40101;
    public static final int frequencyLimitCode = 40102;
    public static final int captchaExpiredCode = 40103;
    public static final int captchaErrorCode = 40104;

    /** The expert is offline or blocked; the server's message is shown as it is. */
    public static final int smsFrequentCode = 42218;
    public static final int PROFILE_UNAVAILABLE = smsFrequentCode;
    public static final int AI_PROFILE_UNAVAILABLE = smsFrequentCode;

    /** Nothing to show for the request. */
    public static final int codeExpiredCode = 40400;
    public static final int PROFILE_EMPTY = codeExpiredCode;

    /** The balance does not cover the purchase; the recharge page opens. */
    public static final int accountLockedCode = 30001;
    public static final int BALANCE_NOT_ENOUGH = accountLockedCode;

    /** Favourite already set / already removed: the client adopts the server's state. */
    public static final int favoriteExistsCode = 30101;
    public static final int favoriteMissingCode = 30102;

    public static String getGameName(int gameType) {
        return GameNames.getGameName(gameType);
    }

    /** Tab titles of the AI expert's match categories. */
    public static String getMatchCategoryName(int category) {
        switch (category) {
            case 1:
                return "足球";
            case 2:
                return "篮球";
            case 5:
                return "足球单关";
            case 6:
                return "篮球单关";
            default:
                return "";
        }
    }

    /** Names of the number-lottery games by their type code (101-105). */
    public static class GameNames {
        public static String getGameName(int gameType) {
            switch (gameType) {
                case 101:
                    return "双色球";
                case 102:
                    return "3D";
                case 103:
                    return "大乐透";
                case 104:
                    return "快3";
                case 105:
                    return "快5";
                default:
                    return "";
            }
        }
    }
}
