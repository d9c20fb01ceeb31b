// Stand-in for the missing part of the "cm core" network/lifecycle SDK (its other files are in src/main/java);
// written from the callers.
package com.netease.cm.core.failure;

/** Why a call failed; cancellation is marked with causedByCancel(). */
public class Failure extends Exception {
    private boolean cancelled;

    public Failure(String message) {
        super(message);
    }

    public Failure(Throwable cause) {
        super(String.valueOf(cause), cause);
    }

    public void causedByCancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
