/*
 * Process-wide singleton that passes one share result to the listeners added since the previous
 * result, then drops them, so each registration receives at most one callback.
 */
package com.netease.lottery.share.core;

import java.util.ArrayList;
import java.util.List;

public class ShareDispatcher {

    /**
     * Cleared after every notify call, so a listener that wants a later result must be added
     * again.
     */
    private List<ShareListener> listeners = new ArrayList<>();
    private static ShareDispatcher instance;

    public static ShareDispatcher getInstance() {
        if (instance == null) {
            synchronized (ShareDispatcher.class) {
                if (instance == null) {
                    instance = new ShareDispatcher();
                }
            }
        }
        return instance;
    }

    private ShareDispatcher() {
    }

    /**
     * A listener already present by equals is ignored, so two shares with the same listener before
     * a result still yield one callback.
     */
    void addListener(ShareListener listener){
        if(listeners.contains(listener)){
            return;
        }
        listeners.add(listener);
    }

    public void notifySuccess(int target) {
        for (ShareListener listener : listeners) {
            listener.onSuccess(target);
        }
        listeners.clear();
    }

    public void notifyCancel(int target) {
        for (ShareListener listener : listeners) {
            listener.onCancel(target);
        }
        listeners.clear();
    }

    public void notifyError(int target) {
        for (ShareListener listener : listeners) {
            listener.onError(target);
        }
        listeners.clear();
    }
}
