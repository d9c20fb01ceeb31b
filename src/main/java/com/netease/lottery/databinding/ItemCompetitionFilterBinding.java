/*
 * Binds the item_competition_filter layout, exposing its leagueName TextView next to the
 * ConstraintLayout root. inflate hands the new tree to bind, which looks up that one child and
 * throws with the resource name if it is absent.
 */
package com.netease.lottery.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class ItemCompetitionFilterBinding implements ViewBinding {
  private ConstraintLayout rootView;

  /**
   * Set once in bind and never null after a successful bind.
   */
  @NonNull
  public final TextView leagueName;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemCompetitionFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leagueName) {
    this.rootView = rootView;
    this.leagueName = leagueName;
  }

  @NonNull
  public static ItemCompetitionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetitionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_competition_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetitionFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leagueName;
      // ViewBindings.findChildViewById searches the root's children rather than the root, so a
      // root carrying this id would not satisfy the lookup.
      TextView leagueName = ViewBindings.findChildViewById(rootView, id);
      if (leagueName == null) {
        break missingId;
      }

      return new ItemCompetitionFilterBinding((ConstraintLayout) rootView, leagueName);
    }
    // For example, a layout without leagueName produces "Missing required view with ID:
    // <package>:id/leagueName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
