/*
 * Binds the item_ai_competition_filter layout. bind looks up five child views by id under the
 * given root, stops at the first one not found and throws a NullPointerException naming its
 * resource, and otherwise builds the binding. Each of the five views is exposed twice, once under
 * its v-prefixed field and once under a shorter alias, and both fields hold the same object. The
 * inflate overloads only create the view tree and hand its root to bind.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemAiCompetitionFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vGuestName;

  @NonNull
  public final TextView vHomeName;

  @NonNull
  public final ImageView vSelected;

  @NonNull
  public final TextView vTime;

  @NonNull
  public final TextView vVS;

  // The same views under the names the callers use.
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final TextView guestName;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView vs;

  /**
   * Each alias receives the same reference as its v-prefixed field, so setting text through time
   * or through vTime changes one TextView; all fields are final, so the pairs cannot drift apart
   * after construction.
   */
  private ItemAiCompetitionFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vGuestName, @NonNull TextView vHomeName, @NonNull ImageView vSelected,
      @NonNull TextView vTime, @NonNull TextView vVS) {
    this.rootView = rootView;
    this.vGuestName = vGuestName;
    this.vHomeName = vHomeName;
    this.vSelected = vSelected;
    this.vTime = vTime;
    this.vVS = vVS;
    this.time = vTime;
    this.homeName = vHomeName;
    this.guestName = vGuestName;
    this.selected = vSelected;
    this.vs = vVS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCompetitionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCompetitionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent is used only to work out layout params, and the
    // inflated root is returned unattached; when it is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_ai_competition_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCompetitionFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because the checks run in this order, a layout missing both vHomeName and vTime reports
    // vHomeName, since the block is left at the first null.
    missingId: {
      id = R.id.vGuestName;
      TextView vGuestName = ViewBindings.findChildViewById(rootView, id);
      if (vGuestName == null) {
        break missingId;
      }

      id = R.id.vHomeName;
      TextView vHomeName = ViewBindings.findChildViewById(rootView, id);
      if (vHomeName == null) {
        break missingId;
      }

      id = R.id.vSelected;
      ImageView vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      id = R.id.vTime;
      TextView vTime = ViewBindings.findChildViewById(rootView, id);
      if (vTime == null) {
        break missingId;
      }

      id = R.id.vVS;
      TextView vVS = ViewBindings.findChildViewById(rootView, id);
      if (vVS == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new ItemAiCompetitionFilterBinding((ConstraintLayout) rootView, vGuestName, vHomeName,
          vSelected, vTime, vVS);
    }
    // Reached only through a break, when id still holds the lookup that failed; getResourceName
    // turns that number into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
