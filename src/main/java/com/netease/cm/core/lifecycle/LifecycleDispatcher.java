/*
 * Fans each host lifecycle event out to a set of listeners held through weak keys, so a listener
 * that is otherwise unreachable can be collected and drops out of later dispatches. Each dispatch
 * iterates over a copy of the set, and start, stop and destroy also record flags before notifying.
 */
package com.netease.cm.core.lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

class LifecycleDispatcher implements Lifecycle2 {
  private final Set<LifecycleListener> listeners;
  private boolean started;
  private boolean destroyed;

  LifecycleDispatcher() {
    // A WeakHashMap backing means membership alone never keeps a listener alive.
    listeners = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
  }

  void dispatchStart() {
    started = true;
    for (LifecycleListener lifecycleListener : snapshotOf(listeners)) {
      lifecycleListener.onStart();
    }
  }

  void dispatchResume() {
    for (LifecycleListener lifecycleListener : snapshotOf(listeners)) {
      lifecycleListener.onResume();
    }
  }

  void dispatchPause() {
    for (LifecycleListener lifecycleListener : snapshotOf(listeners)) {
      lifecycleListener.onPause();
    }
  }

  void dispatchStop() {
    started = false;
    for (LifecycleListener lifecycleListener : snapshotOf(listeners)) {
      lifecycleListener.onStop();
    }
  }

  void dispatchDestroy() {
    destroyed = true;
    for (LifecycleListener lifecycleListener : snapshotOf(listeners)) {
      lifecycleListener.onDestroy();
    }
  }

  /**
   * Copies the values into a list sized to the collection first, so a callback that adds or
   * removes registrations does not disturb the loop that is calling it.
   */
  public <T> List<T> snapshotOf(Collection<T> values) {
    List<T> result = new ArrayList<>(values.size());
    for (T value : values) result.add(value);
    return result;
  }
}
