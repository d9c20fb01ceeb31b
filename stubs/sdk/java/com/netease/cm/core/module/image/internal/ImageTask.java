// Stand-in for the missing part of the "cm core" network/lifecycle SDK (its other files are in src/main/java);
// written from the callers.
package com.netease.cm.core.module.image.internal;

/** An image load. */
public interface ImageTask {
}
