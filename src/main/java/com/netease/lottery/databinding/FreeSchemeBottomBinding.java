/*
 * Binds the free_scheme_bottom layout. bind looks up four required views by id in order and throws
 * with the resource name of the first missing one. Otherwise the private constructor stores the
 * views with the ConstraintLayout root. vPrice and vPublishTime hold the same objects as price and
 * publishTime.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import androidx.annotation.Nullable;

public final class FreeSchemeBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView freeIcon;

  @NonNull
  public final TextView price;

  /**
   * Held as a plain View, so the view carrying vPriceLine may be of any class.
   */
  @NonNull
  public final View priceLine;

  @NonNull
  public final TextView publishTime;

  // The same views under the names the callers use.
  @NonNull
  public final TextView vPublishTime;

  @NonNull
  public final TextView vPrice;

  private FreeSchemeBottomBinding(@NonNull ConstraintLayout root, @NonNull ImageView freeIcon,
      @NonNull TextView price, @NonNull View priceLine, @NonNull TextView publishTime) {
    this.root = root;
    this.freeIcon = freeIcon;
    this.price = price;
    this.priceLine = priceLine;
    this.publishTime = publishTime;
    this.vPublishTime = publishTime;
    this.vPrice = price;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  /**
   * The parent supplies layout parameters to the detached root; addView then attaches it only when
   * attachToParent is true.
   */
  @NonNull
  public static FreeSchemeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_scheme_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Delegates with a null parent and attachToParent false, so no addView call is made and the root
   * stays detached.
   */
  @NonNull
  public static FreeSchemeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeSchemeBottomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Each view is found with findViewById, which also checks the root, in the order vFreeIcon,
    // vPrice, vPriceLine, vPublishTime; id always holds the one being tried, so a break reports
    // exactly that id.
    missingId: {
      id = R.id.vFreeIcon;
      ImageView freeIcon = rootView.findViewById(id);
      if (freeIcon == null) {
        break missingId;
      }

      id = R.id.vPrice;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.vPriceLine;
      View priceLine = rootView.findViewById(id);
      if (priceLine == null) {
        break missingId;
      }

      id = R.id.vPublishTime;
      TextView publishTime = rootView.findViewById(id);
      if (publishTime == null) {
        break missingId;
      }

      return new FreeSchemeBottomBinding((ConstraintLayout) rootView, freeIcon, price, priceLine,
          publishTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
