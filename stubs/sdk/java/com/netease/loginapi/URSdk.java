// Stand-in for the URS passport sign-in SDK (not served; some of its files are in src/main/java), written from
// the callers: the products' sign-in states and capabilities; the passport calls are URSAPIBuilder's.
package com.netease.loginapi;

import android.content.Context;

import com.netease.cm.core.Core;
import com.netease.loginapi.expose.URSAPIBuilder;
import com.netease.loginapi.expose.URSAPICallback;

import java.util.HashMap;
import java.util.Map;

public final class URSdk {
    private static final Map<String, NEConfig> CONFIGS = new HashMap<>();
    private static final Map<String, URSdkCapability> CAPABILITIES = new HashMap<>();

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

    public static Context getContext() {
        return Core.context();
    }

    /** Registers the product's capabilities (e.g. the third-party sign-in). */
    public static synchronized void setup(String product, URSdkCapability... capabilities) {
        for (URSdkCapability capability : capabilities) {
            capability.setup(new URSdkEnv(getContext()));
            CAPABILITIES.put(product + "/" + capability.getName(), capability);
        }
    }

    /** A registered capability; null when the product did not set it up. */
    public static synchronized Object getCapability(String product, String name) {
        URSdkCapability capability = CAPABILITIES.get(product + "/" + name);
        return capability == null ? null : capability.get();
    }

    /** The passport calls of a product, answering callback. */
    public static URSAPIBuilder attach(String product, URSAPICallback callback) {
        return new URSAPIBuilder(product, callback);
    }
}
