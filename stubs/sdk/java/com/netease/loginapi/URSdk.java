// Stand-in for the URS passport sign-in SDK (not served; some of its files are in src/main/java), written from
// the callers: no one is ever signed in through it.
package com.netease.loginapi;

import java.util.HashMap;
import java.util.Map;

public final class URSdk {
    private static final Map<String, NEConfig> CONFIGS = new HashMap<>();

    private URSdk() {
    }

    /** The sign-in state of a product. */
    public static synchronized NEConfig getConfig(String product) {
        NEConfig config = CONFIGS.get(product);
        if (config == null) {
            config = new NEConfig(product);
            CONFIGS.put(product, config);
        }
        return config;
    }
}
