/*
 * Abstract LazyModule subtype that adds nothing; subclasses still supply createWorker.
 */
package com.netease.cm.core.module;

public abstract class SimpleModule<Worker,Config> extends LazyModule<Worker, Config> {
    public SimpleModule(String name, Config config) {
        super(name, config);
    }
}
