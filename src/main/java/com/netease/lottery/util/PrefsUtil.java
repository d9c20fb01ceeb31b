package com.netease.lottery.util;

/** The name some callers use for {@link PrefUtil}: the same settings, the same methods. */
public class PrefsUtil extends PrefUtil {
}
