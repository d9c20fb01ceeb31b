/*
 * Declares the five callbacks delivered to listeners as a host's lifecycle changes.
 */
package com.netease.cm.core.lifecycle;

public interface Lifecycle2 {

  interface LifecycleListener {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
  }
}
