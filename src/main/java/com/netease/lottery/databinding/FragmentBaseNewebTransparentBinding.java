/*
 * Binds the fragment_base_neweb_transparent layout: a FrameLayout root holding a WebViewContainer
 * and a NetworkErrorView, both required. inflate builds the tree and hands it to bind, which looks
 * up the two views in order and throws naming the first one absent. The private constructor keeps
 * the three references for the binding's lifetime.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.lottery.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.sdk.view.WebViewContainer;

public final class FragmentBaseNewebTransparentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebViewContainer vDefaultWebView;

  @NonNull
  public final NetworkErrorView vNetworkError;

  private FragmentBaseNewebTransparentBinding(@NonNull FrameLayout rootView,
      @NonNull WebViewContainer vDefaultWebView, @NonNull NetworkErrorView vNetworkError) {
    this.rootView = rootView;
    this.vDefaultWebView = vDefaultWebView;
    this.vNetworkError = vNetworkError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseNewebTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseNewebTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent, if any, only lends layout params; attachToParent
    // true needs it non-null.
    View root = inflater.inflate(R.layout.fragment_base_neweb_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseNewebTransparentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The web container is checked first, so when both views are absent the error names
      // vDefaultWebView.
      id = R.id.vDefaultWebView;
      WebViewContainer vDefaultWebView = ViewBindings.findChildViewById(rootView, id);
      if (vDefaultWebView == null) {
        break missingId;
      }

      id = R.id.vNetworkError;
      NetworkErrorView vNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (vNetworkError == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentBaseNewebTransparentBinding((FrameLayout) rootView, vDefaultWebView,
          vNetworkError);
    }
    // id still holds the id that failed, since each break leaves it set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
