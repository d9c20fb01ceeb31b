package com.netease.lottery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.normal.new_scheme_item_view.SchemeItemFreeAdBottomView;
import com.netease.lottery.normal.new_scheme_item_view.SchemeItemView;

/**
 * bottomView, itemView and titleText are public and not final, so callers can reassign them.
 * getRoot still returns only root.
 */
public final class FreeSchemeAdVhBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @NonNull
  public SchemeItemFreeAdBottomView bottomView;

  @NonNull
  public SchemeItemView itemView;

  @NonNull
  public TextView titleText;

  @NonNull
  @Override
  public View getRoot() { return getRootLayout(); }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }
}
