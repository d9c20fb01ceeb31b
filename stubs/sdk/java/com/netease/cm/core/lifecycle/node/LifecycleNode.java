// Stand-in for the missing part of the "cm core" network/lifecycle SDK (its other files are in src/main/java);
// written from the callers.
package com.netease.cm.core.lifecycle.node;

/** Something that follows a page's lifecycle. */
public interface LifecycleNode {
}
