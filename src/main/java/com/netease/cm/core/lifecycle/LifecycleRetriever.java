/*
 * Finds or creates one tagged manager fragment per fragment manager, for both the platform and
 * AndroidX fragment APIs, through a process-wide singleton. Because the add transaction is
 * committed asynchronously, a tag lookup right afterwards can still miss, so each new fragment is
 * also parked in a pending map keyed by its manager. A message posted to the main looper after the
 * commit removes that entry, after which a later lookup relies on the tag.
 */
package com.netease.cm.core.lifecycle;

import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.netease.cm.core.log.CoreLog;

import java.util.HashMap;
import java.util.Map;

public class LifecycleRetriever implements Handler.Callback {
  /**
   * Pending fragments awaiting their commit; entries live only until the matching removal message
   * is handled.
   */
  final Map<FragmentManager, LifecycleManagerFragment> fragmentsByManager = new HashMap<>();
  final Map<androidx.fragment.app.FragmentManager, SupportLifecycleManagerFragment> supportFragmentsByManager =
          new HashMap<>();
  private final Handler handler;
  private static final LifecycleRetriever INSTANCE = new LifecycleRetriever();

  LifecycleRetriever() {
    // Messages are handled on the main thread regardless of which thread created the retriever.
    handler = new Handler(Looper.getMainLooper(), this);
  }

  public static LifecycleRetriever getInstance() {
    return INSTANCE;
  }

  /**
   * Returns true only for the two removal ids, telling the handler the message was consumed; any
   * other id yields false. A removal that finds no entry is logged as a warning, since each put is
   * paired with exactly one posted message.
   */
  public boolean handleMessage(Message message) {
    android.app.FragmentManager fragmentManager = null;
    androidx.fragment.app.FragmentManager supportFragmentManager = null;
    Object fragmentToRemove;
    boolean exist = true;
    switch (message.what) {
      case ID_REMOVE_FRAGMENT_MANAGER:
        fragmentManager = (FragmentManager) message.obj;
        fragmentToRemove = fragmentsByManager.remove(fragmentManager);
        break;
      case ID_REMOVE_SUPPORT_FRAGMENT_MANAGER:
        supportFragmentManager = (androidx.fragment.app.FragmentManager) message.obj;
        fragmentToRemove = supportFragmentsByManager.remove(supportFragmentManager);
        break;
      default:
        exist = false;
        fragmentToRemove = null;
        break;
    }
    if (exist && fragmentToRemove == null) {
      CoreLog.warn("RMRetriever", "Failed to remove expected request manager fragment, manager: " + (message.what == ID_REMOVE_FRAGMENT_MANAGER ? fragmentManager : supportFragmentManager));
    }
    return exist;
  }

  private static final int ID_REMOVE_FRAGMENT_MANAGER = 1;
  private static final int ID_REMOVE_SUPPORT_FRAGMENT_MANAGER = 2;

  LifecycleManagerFragment fragmentFor(FragmentManager fragmentManager) {
    // Tag lookup comes first; the map is consulted only while a freshly added fragment is still
    // uncommitted.
    LifecycleManagerFragment managerFragment = (LifecycleManagerFragment) fragmentManager.findFragmentByTag("com.netease.cm.core.lifecycle");
    if (managerFragment == null) {
      managerFragment = fragmentsByManager.get(fragmentManager);
      if (managerFragment == null) {
        managerFragment = new LifecycleManagerFragment();
        fragmentsByManager.put(fragmentManager, managerFragment);
        // commitAllowingStateLoss lets the add proceed even after the activity's state has been
        // saved.
        fragmentManager.beginTransaction().add(managerFragment, "com.netease.cm.core.lifecycle").commitAllowingStateLoss();
        handler.obtainMessage(ID_REMOVE_FRAGMENT_MANAGER, fragmentManager)
                .sendToTarget();
      }
    }
    return managerFragment;
  }

  SupportLifecycleManagerFragment fragmentFor(androidx.fragment.app.FragmentManager fragmentManager) {
    SupportLifecycleManagerFragment managerFragment = (SupportLifecycleManagerFragment) fragmentManager.findFragmentByTag("com.netease.cm.core.lifecycle");
    if (managerFragment == null) {
      managerFragment = supportFragmentsByManager.get(fragmentManager);
      if (managerFragment == null) {
        managerFragment = new SupportLifecycleManagerFragment();
        supportFragmentsByManager.put(fragmentManager, managerFragment);
        fragmentManager.beginTransaction().add(managerFragment, "com.netease.cm.core.lifecycle").commitAllowingStateLoss();
        handler.obtainMessage(ID_REMOVE_SUPPORT_FRAGMENT_MANAGER, fragmentManager).sendToTarget();
      }
    }
    return managerFragment;
  }
}
