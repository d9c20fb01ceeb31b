/*
 * Holds the root RelativeLayout of image_pager_layout; inflation and binding go through the static
 * methods, and the constructor is private, so no other path creates an instance.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ImagePagerLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @NonNull
  @Override
  public View getRoot() { return getRootLayout(); }

  @NonNull
  public RelativeLayout getRootLayout() {
    return root;
  }

  private ImagePagerLayoutBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @NonNull
  public static ImagePagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePagerLayoutBinding bind(@NonNull View rootView) {
    // Stops a null root here with the message rootView; otherwise the cast would accept null and
    // getRoot would later return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ImagePagerLayoutBinding((RelativeLayout) rootView);
  }
}
