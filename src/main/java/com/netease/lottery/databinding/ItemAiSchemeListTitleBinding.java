/*
 * Binds the item_ai_scheme_list_title layout, a LinearLayout root with a single required TextView.
 * bind finds that TextView by id, throws with its resource name if it is absent, and otherwise
 * stores it in two fields, vTitle and the alias title. The inflate overloads only produce the root
 * that bind receives.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemAiSchemeListTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vTitle;

  // The same views under the names the callers use.
  @NonNull
  public final TextView title;

  /**
   * title and vTitle are the same TextView object, so changes made through either field show on
   * one view.
   */
  private ItemAiSchemeListTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.vTitle = vTitle;
    this.title = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiSchemeListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSchemeListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's root; attachToParent true
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_ai_scheme_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSchemeListTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vTitle;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new ItemAiSchemeListTitleBinding((LinearLayout) rootView, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
