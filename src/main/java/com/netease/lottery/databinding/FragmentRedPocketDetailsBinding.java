/*
 * Gives typed access to the views of the red pocket details layout, so callers reach each required
 * child through a field instead of repeated id lookups. Both inflate overloads end in bind, and
 * bind can also take a root that was inflated elsewhere. bind looks up thirteen children by id and
 * stops at the first one it cannot find, throwing an exception that names that id. The private
 * constructor only stores what bind found, so every field points into the tree returned by
 * getRoot. The eight alias fields hold no new views, only the same objects under second names.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;

public final class FragmentRedPocketDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts it to ConstraintLayout, so a layout whose top element is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkErrorView networkView;

  @NonNull
  public final NestedScrollView vContent;

  @NonNull
  public final LinearLayout vHeader;

  @NonNull
  public final TextView vOwnerName;

  @NonNull
  public final RecyclerView vRecyclerView;

  @NonNull
  public final TextView vReward;

  @NonNull
  public final TextView vText;

  @NonNull
  public final TextView vTips1;

  @NonNull
  public final TextView vTips2;

  @NonNull
  public final TextView vTips3;

  @NonNull
  public final ConstraintLayout vTop;

  @NonNull
  public final TextView vUnit;

  @NonNull
  public final ConstraintLayout vUserView;

  // The same views under the names the callers use.
  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView ownerNameView;

  @NonNull
  public final TextView tips1View;

  @NonNull
  public final TextView rewardView;

  @NonNull
  public final TextView unitView;

  @NonNull
  public final TextView tips2View;

  @NonNull
  public final TextView tips3View;

  /**
   * Takes only views that bind has already checked for null. Each alias is given the same object
   * as its v-prefixed twin, so a change made through either name affects the one on-screen view.
   */
  private FragmentRedPocketDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkErrorView networkView, @NonNull NestedScrollView vContent,
      @NonNull LinearLayout vHeader, @NonNull TextView vOwnerName,
      @NonNull RecyclerView vRecyclerView, @NonNull TextView vReward, @NonNull TextView vText,
      @NonNull TextView vTips1, @NonNull TextView vTips2, @NonNull TextView vTips3,
      @NonNull ConstraintLayout vTop, @NonNull TextView vUnit,
      @NonNull ConstraintLayout vUserView) {
    this.rootView = rootView;
    this.networkView = networkView;
    this.vContent = vContent;
    this.vHeader = vHeader;
    this.vOwnerName = vOwnerName;
    this.vRecyclerView = vRecyclerView;
    this.vReward = vReward;
    this.vText = vText;
    this.vTips1 = vTips1;
    this.vTips2 = vTips2;
    this.vTips3 = vTips3;
    this.vTop = vTop;
    this.vUnit = vUnit;
    this.vUserView = vUserView;
    this.contentView = vContent;
    this.recyclerView = vRecyclerView;
    this.ownerNameView = vOwnerName;
    this.tips1View = vTips1;
    this.rewardView = vReward;
    this.unitView = vUnit;
    this.tips2View = vTips2;
    this.tips3View = vTips3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedPocketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedPocketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while
    // leaving the attach to the explicit addView below. This means bind always receives the
    // layout's own top view, never the parent.
    View root = inflater.inflate(R.layout.fragment_red_pocket_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedPocketDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Every lookup breaks out of this labeled block on its first null and skips the rest. Only
    // when all thirteen children are found does the block return, so the lines after it run only
    // on failure. Example: if vContent is absent, id stays R.id.vContent and the error names it,
    // although the later ids were never tried.
    missingId: {
      id = R.id.network_view;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has this id. The result is assigned to a typed local, so a view found with an
      // unexpected class fails with ClassCastException rather than the missing-id error.
      NetworkErrorView networkView = ViewBindings.findChildViewById(rootView, id);
      if (networkView == null) {
        break missingId;
      }

      id = R.id.vContent;
      NestedScrollView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vHeader;
      LinearLayout vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vOwnerName;
      TextView vOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (vOwnerName == null) {
        break missingId;
      }

      id = R.id.vRecyclerView;
      RecyclerView vRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vRecyclerView == null) {
        break missingId;
      }

      id = R.id.vReward;
      TextView vReward = ViewBindings.findChildViewById(rootView, id);
      if (vReward == null) {
        break missingId;
      }

      id = R.id.vText;
      TextView vText = ViewBindings.findChildViewById(rootView, id);
      if (vText == null) {
        break missingId;
      }

      id = R.id.vTips1;
      TextView vTips1 = ViewBindings.findChildViewById(rootView, id);
      if (vTips1 == null) {
        break missingId;
      }

      id = R.id.vTips2;
      TextView vTips2 = ViewBindings.findChildViewById(rootView, id);
      if (vTips2 == null) {
        break missingId;
      }

      id = R.id.vTips3;
      TextView vTips3 = ViewBindings.findChildViewById(rootView, id);
      if (vTips3 == null) {
        break missingId;
      }

      id = R.id.vTop;
      ConstraintLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.vUnit;
      TextView vUnit = ViewBindings.findChildViewById(rootView, id);
      if (vUnit == null) {
        break missingId;
      }

      id = R.id.vUserView;
      ConstraintLayout vUserView = ViewBindings.findChildViewById(rootView, id);
      if (vUserView == null) {
        break missingId;
      }

      return new FragmentRedPocketDetailsBinding((ConstraintLayout) rootView, networkView,
          vContent, vHeader, vOwnerName, vRecyclerView, vReward, vText, vTips1, vTips2, vTips3,
          vTop, vUnit, vUserView);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so the message
    // reads as a name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
