package com.netease.lottery.util;

/** The name some callers use for {@link LogUtil}: the same methods. */
public class Logger extends LogUtil {
}
