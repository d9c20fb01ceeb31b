// Stand-in for the URS passport sign-in SDK's StorageUnit (not served; written from the callers): storage units.
package com.netease.loginapi.util;

public enum StorageUnit {
    B(1),
    KB(1024),
    MB(1024 * 1024);

    private final long bytes;

    StorageUnit(long bytes) {
        this.bytes = bytes;
    }

    public long toBytes(long count) {
        return count * bytes;
    }
}
