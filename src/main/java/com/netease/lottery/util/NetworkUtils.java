package com.netease.lottery.util;

/** The name some callers use for {@link NetworkUtil}: the same methods. */
public class NetworkUtils extends NetworkUtil {
}
