/*
 * AndroidX counterpart of the platform manager fragment: it relays its lifecycle to a
 * LifecycleDispatcher and links itself as a child of the root manager fragment found through
 * LifecycleRetriever for the activity's support fragment manager. Unlike the platform version,
 * attaching to a finishing or destroyed activity skips the lookup, and failures during it are
 * swallowed.
 */
package com.netease.cm.core.lifecycle;

import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.netease.cm.core.lifecycle.node.LifecycleNode;

import java.util.HashSet;

public class SupportLifecycleManagerFragment extends Fragment {
  private final LifecycleDispatcher lifecycleDispatcher;

  private final LifecycleNode emptyListener = new EmptyLifecycle();

  private final HashSet<SupportLifecycleManagerFragment> childFragments = new HashSet<>();
  private SupportLifecycleManagerFragment parentFragment;

  public SupportLifecycleManagerFragment(LifecycleDispatcher lifecycleDispatcher) {
    this.lifecycleDispatcher = lifecycleDispatcher;
  }

  public SupportLifecycleManagerFragment() {
    this(new LifecycleDispatcher());
  }

  private void addChildFragment(SupportLifecycleManagerFragment child) {
    childFragments.add(child);
  }

  private void removeChildFragment(SupportLifecycleManagerFragment child) {
    childFragments.remove(child);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A finishing or destroyed activity is left unlinked, so no root fragment is created for it;
    // isDestroyed exists only from API 17, hence the version guard.
    if (activity != null) {
      if (activity.isFinishing()) {
        return;
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        if (activity.isDestroyed()) {
          return;
        }
      }
    }
    // Any exception from the lookup or registration is caught and ignored, leaving parentFragment
    // as it was.
    try {
      parentFragment = LifecycleRetriever.getInstance().fragmentFor(getActivity().getSupportFragmentManager());
      if (parentFragment != this) {
        parentFragment.addChildFragment(this);
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (parentFragment != null) {
      parentFragment.removeChildFragment(this);
      parentFragment = null;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    lifecycleDispatcher.dispatchStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    lifecycleDispatcher.dispatchResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    lifecycleDispatcher.dispatchPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    lifecycleDispatcher.dispatchStop();
  }

  @Override
  public void onDestroy() {
    // Here the superclass runs first and listeners hear onDestroy afterwards.
    super.onDestroy();
    lifecycleDispatcher.dispatchDestroy();
  }

  private class EmptyLifecycle implements LifecycleNode {
  }
}
