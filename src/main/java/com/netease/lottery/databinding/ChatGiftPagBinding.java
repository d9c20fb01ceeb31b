/*
 * Binds the chat_gift_pag layout, whose ConstraintLayout root must contain one PAGView with the id
 * vPAGView. inflate builds the layout and calls bind, which returns the binding or throws if that
 * view is absent.
 */
package com.netease.lottery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

import org.libpag.PAGView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ChatGiftPagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGView vPAGView;

  private ChatGiftPagBinding(@NonNull ConstraintLayout rootView, @NonNull PAGView vPAGView) {
    this.rootView = rootView;
    this.vPAGView = vPAGView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGiftPagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGiftPagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root; addView attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_gift_pag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGiftPagBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // With only one lookup, a failure here always reports vPAGView.
    missingId: {
      id = R.id.vPAGView;
      PAGView vPAGView = ViewBindings.findChildViewById(rootView, id);
      if (vPAGView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ChatGiftPagBinding((ConstraintLayout) rootView, vPAGView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
