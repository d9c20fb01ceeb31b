/*
 * Headless platform fragment that forwards its own lifecycle callbacks to a LifecycleDispatcher,
 * acting as a lifecycle source for its activity. On attach it looks up the activity's root manager
 * fragment through LifecycleRetriever and, unless it is that root itself, registers in the root's
 * child set; detach removes the link again.
 */
package com.netease.cm.core.lifecycle;

import android.app.Activity;
import android.app.Fragment;

import com.netease.cm.core.lifecycle.node.LifecycleNode;

import java.util.HashSet;

public class LifecycleManagerFragment extends Fragment {
  private final LifecycleDispatcher lifecycleDispatcher;

  private final LifecycleNode emptyListener = new EmptyLifecycle();

  private final HashSet<LifecycleManagerFragment> childFragments = new HashSet<>();
  private LifecycleManagerFragment parentFragment;

  /**
   * Package-private so a dispatcher can be injected; the public no-argument constructor is the one
   * the platform uses when it recreates the fragment.
   */
  LifecycleManagerFragment(LifecycleDispatcher lifecycleDispatcher) {
    this.lifecycleDispatcher = lifecycleDispatcher;
  }

  public LifecycleManagerFragment() {
    this(new LifecycleDispatcher());
  }

  private void addChildFragment(LifecycleManagerFragment child) {
    childFragments.add(child);
  }

  private void removeChildFragment(LifecycleManagerFragment child) {
    childFragments.remove(child);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Returns the fragment held under the fixed tag, which is this instance when it is the root,
    // so the comparison below skips self-registration.
    parentFragment = LifecycleRetriever.getInstance().fragmentFor(getActivity().getFragmentManager());
    if (parentFragment != this) {
      parentFragment.addChildFragment(this);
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
    // Listeners hear onDestroy before the superclass runs its own teardown.
    lifecycleDispatcher.dispatchDestroy();
    super.onDestroy();
  }

  private class EmptyLifecycle implements LifecycleNode {
  }
}
