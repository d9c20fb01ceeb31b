// Stand-in for the URS passport sign-in SDK's ApiClientFactory (not served; written from the callers): passport requests.
package com.netease.loginapi;

import com.netease.loginapi.expose.URSAPIBuilder;
import com.netease.loginapi.expose.URSException;

/** Synchronous passport requests. No passport server is run here: read() throws "not signed in". */
public final class ApiClientFactory {
    private ApiClientFactory() {
    }

    public static Client create(URSAPIBuilder builder) {
        return new Client();
    }

    public static class Client {
        public Client want(Class<?> type) {
            return this;
        }

        public Object read(HttpMethod method, String url, Object params) {
            throw URSException.ofIO(-1, "not signed in: no passport server");
        }
    }
}
