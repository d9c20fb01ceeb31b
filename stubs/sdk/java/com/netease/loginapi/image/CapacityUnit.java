// Stand-in for the URS passport sign-in SDK's CapacityUnit (not served; written from the callers): capacity units.
package com.netease.loginapi.image;

public enum CapacityUnit {
    B(1),
    KB(1024),
    MB(1024 * 1024);

    private final long bytes;

    CapacityUnit(long bytes) {
        this.bytes = bytes;
    }

    public long toByte(long count) {
        return count * bytes;
    }
}
