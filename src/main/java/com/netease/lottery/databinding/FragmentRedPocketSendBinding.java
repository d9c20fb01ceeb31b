/*
 * Gives typed access to the views of the red pocket send layout through the same inflate-then-bind
 * path as the other bindings here. bind looks up eleven children by id, in declaration order, and
 * throws on the first one missing. One field, vRoot, is not looked up at all: it is the root view
 * itself, so vRoot, rootLayout and getRoot() all return one object. The seven alias fields repeat
 * views that already have v-prefixed fields, under the names callers use.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

public final class FragmentRedPocketSendBinding implements ViewBinding {
  /**
   * Set from the same cast root as vRoot, so the two fields are never different objects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vAgreement;

  @NonNull
  public final SeekBar vCountSeekBar;

  @NonNull
  public final RecyclerView vRecyclerView;

  @NonNull
  public final TextView vRedCount;

  @NonNull
  public final EditText vRedCountEdit;

  @NonNull
  public final LinearLayout vRedCountView;

  @NonNull
  public final TextView vRedPrice;

  @NonNull
  public final LinearLayout vRedPriceCustomView;

  @NonNull
  public final TextView vRedSend;

  @NonNull
  public final LinearLayout vRedTotal;

  /**
   * Not found by id but taken from the root in bind, since a root can carry no parent-relative
   * lookup result.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  @NonNull
  public final TextView vTips;

  // The same views under the names the callers use.
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar countSeekBar;

  @NonNull
  public final TextView redCountView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout redPriceCustomLayout;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final TextView redPriceView;

  /**
   * bind passes the same ConstraintLayout twice, as rootView and as vRoot. Each alias below is
   * assigned its twin's object, so writes through either name reach the one view.
   */
  private FragmentRedPocketSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vAgreement, @NonNull SeekBar vCountSeekBar,
      @NonNull RecyclerView vRecyclerView, @NonNull TextView vRedCount,
      @NonNull EditText vRedCountEdit, @NonNull LinearLayout vRedCountView,
      @NonNull TextView vRedPrice, @NonNull LinearLayout vRedPriceCustomView,
      @NonNull TextView vRedSend, @NonNull LinearLayout vRedTotal, @NonNull ConstraintLayout vRoot,
      @NonNull TextView vTips) {
    this.rootView = rootView;
    this.vAgreement = vAgreement;
    this.vCountSeekBar = vCountSeekBar;
    this.vRecyclerView = vRecyclerView;
    this.vRedCount = vRedCount;
    this.vRedCountEdit = vRedCountEdit;
    this.vRedCountView = vRedCountView;
    this.vRedPrice = vRedPrice;
    this.vRedPriceCustomView = vRedPriceCustomView;
    this.vRedSend = vRedSend;
    this.vRedTotal = vRedTotal;
    this.vRoot = vRoot;
    this.vTips = vTips;
    this.recyclerView = vRecyclerView;
    this.countSeekBar = vCountSeekBar;
    this.redCountView = vRedCount;
    this.rootLayout = vRoot;
    this.redPriceCustomLayout = vRedPriceCustomView;
    this.tipsView = vTips;
    this.redPriceView = vRedPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedPocketSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the returned root is unattached and has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedPocketSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but false lets the inflater size the root's layout params for parent while
    // the explicit addView does the attaching, so bind gets the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_red_pocket_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedPocketSendBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the code after the block can report which lookup failed.
    int id;
    // The first null lookup leaves this block; the return at its end is reached only when every
    // lookup succeeded. Example: if vRedPrice is missing, id is R.id.vRedPrice, and
    // vRedPriceCustomView through vTips are never searched.
    missingId: {
      id = R.id.vAgreement;
      TextView vAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vAgreement == null) {
        break missingId;
      }

      id = R.id.vCountSeekBar;
      SeekBar vCountSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (vCountSeekBar == null) {
        break missingId;
      }

      id = R.id.vRecyclerView;
      RecyclerView vRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vRecyclerView == null) {
        break missingId;
      }

      id = R.id.vRedCount;
      TextView vRedCount = ViewBindings.findChildViewById(rootView, id);
      if (vRedCount == null) {
        break missingId;
      }

      id = R.id.vRedCountEdit;
      EditText vRedCountEdit = ViewBindings.findChildViewById(rootView, id);
      if (vRedCountEdit == null) {
        break missingId;
      }

      id = R.id.vRedCountView;
      LinearLayout vRedCountView = ViewBindings.findChildViewById(rootView, id);
      if (vRedCountView == null) {
        break missingId;
      }

      id = R.id.vRedPrice;
      TextView vRedPrice = ViewBindings.findChildViewById(rootView, id);
      if (vRedPrice == null) {
        break missingId;
      }

      id = R.id.vRedPriceCustomView;
      LinearLayout vRedPriceCustomView = ViewBindings.findChildViewById(rootView, id);
      if (vRedPriceCustomView == null) {
        break missingId;
      }

      id = R.id.vRedSend;
      TextView vRedSend = ViewBindings.findChildViewById(rootView, id);
      if (vRedSend == null) {
        break missingId;
      }

      id = R.id.vRedTotal;
      LinearLayout vRedTotal = ViewBindings.findChildViewById(rootView, id);
      if (vRedTotal == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the root's own view comes from a direct
      // cast. That cast cannot be null, but it throws ClassCastException, before vTips is
      // searched, if the root is not a ConstraintLayout.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      id = R.id.vTips;
      TextView vTips = ViewBindings.findChildViewById(rootView, id);
      if (vTips == null) {
        break missingId;
      }

      return new FragmentRedPocketSendBinding((ConstraintLayout) rootView, vAgreement,
          vCountSeekBar, vRecyclerView, vRedCount, vRedCountEdit, vRedCountView, vRedPrice,
          vRedPriceCustomView, vRedSend, vRedTotal, vRoot, vTips);
    }
    // vRoot never takes part in this message, since it has no lookup that can fail. The full
    // resource name of the first missing id is put into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
