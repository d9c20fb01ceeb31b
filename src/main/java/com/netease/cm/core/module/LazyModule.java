/*
 * Base for modules that build their worker from a stored config on first use; double-checked
 * locking creates it once.
 */
package com.netease.cm.core.module;

public abstract class LazyModule<Worker, Config> {
    private String name;
    private Config config;
    private volatile Worker worker;


    public LazyModule(String name, Config config) {
        this.name = name;
        this.config = config;
    }

    /**
     * 仅仅在你需要的时候才懒加载Worker
     *
     * @return Worker
     */
    protected Worker getWorker() {
        if(worker == null) {
            synchronized (this) {
                if (worker == null) {
                    // The hook runs before the volatile write, so no thread sees a worker whose
                    // onWorkerCreated has not finished; if creation throws, the field stays null
                    // and the next call retries.
                    Worker created = createWorker(config);
                    onWorkerCreated(created);
                    worker = created;
                }
            }
        }
        return worker;
    }

    /**
     * 创建Worker
     *
     * @param config 配置
     * @return Worker
     */
    protected abstract Worker createWorker(Config config);

    protected void onWorkerCreated(Worker worker) {}

}
