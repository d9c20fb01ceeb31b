// Stand-in for the missing part of the "cm core" network/lifecycle SDK (its other files are in src/main/java);
// written from the callers.
package com.netease.cm.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs runnables: call(r).enqueue() on a worker thread, post(r).start() on the main thread. */
public final class TaskRunner {
    static final TaskRunner INSTANCE = new TaskRunner();
    private final ExecutorService worker = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    public Task call(Runnable runnable) {
        return new Task(runnable);
    }

    public Task post(Runnable runnable) {
        return new Task(runnable);
    }

    public final class Task {
        private final Runnable runnable;

        Task(Runnable runnable) {
            this.runnable = runnable;
        }

        /** Runs on a worker thread. */
        public void enqueue() {
            worker.execute(runnable);
        }

        /** Runs on the main thread. */
        public void start() {
            main.post(runnable);
        }
    }
}
