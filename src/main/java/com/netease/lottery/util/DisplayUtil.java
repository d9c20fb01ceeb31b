package com.netease.lottery.util;

/** The name some callers use for {@link DensityUtil}: the same methods. */
public class DisplayUtil extends DensityUtil {
}
