package com.netease.lottery.util;

/** The name some callers use for {@link UserUtils}: the same methods. */
public class AppUtils extends UserUtils {
}
