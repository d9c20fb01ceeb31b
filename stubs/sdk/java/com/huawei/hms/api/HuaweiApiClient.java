// Stand-in for Huawei HMS push (old HMS-Agent API, not served here): never connects, registers nothing.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;

public class HuaweiApiClient {
    private final OnConnectionFailedListener mFailedListener;

    private HuaweiApiClient(OnConnectionFailedListener failedListener) {
        mFailedListener = failedListener;
    }

    /** No push service here: the connection fails at once. */
    public void connect(Activity activity) {
        if (mFailedListener != null) {
            mFailedListener.onConnectionFailed(new ConnectionResult(1));
        }
    }

    public boolean isConnected() {
        return false;
    }

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private OnConnectionFailedListener mFailedListener;

        public Builder(Context context) {
        }

        public Builder addApi(Api<?> api) {
            return this;
        }

        /**
         * The callbacks are dropped, so onConnected never fires here, unlike the HMS client, which
         * calls it once connected.
         */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mFailedListener = listener;
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient(mFailedListener);
        }
    }
}
