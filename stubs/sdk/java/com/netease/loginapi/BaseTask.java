// Stand-in for the URS passport sign-in SDK's BaseTask (not served; written from the callers): passport task.
package com.netease.loginapi;

import com.netease.loginapi.expose.URSAPI;

/** A passport task of one product. */
public abstract class BaseTask {
    protected final NEConfig config;

    public BaseTask(NEConfig config) {
        this.config = config;
    }

    public abstract Object execute();

    public abstract URSAPI getAPI();
}
