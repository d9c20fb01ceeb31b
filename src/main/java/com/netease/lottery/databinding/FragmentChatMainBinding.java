/*
 * Binds the fragment_chat_main layout, whose root FrameLayout is the only view it keeps. No child
 * ids are looked up, so any content placed in it is reached through getRoot.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;

public final class FragmentChatMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentChatMainBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMainBinding bind(@NonNull View rootView) {
    // With no children to check, a null root is the one failure left, reported by this explicit
    // check rather than by the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires a FrameLayout root.
    return new FragmentChatMainBinding((FrameLayout) rootView);
  }
}
