package com.netease.lottery.util;

/** The name some callers use for {@link DateUtil}: the same methods. */
public class DateParser extends DateUtil {
}
