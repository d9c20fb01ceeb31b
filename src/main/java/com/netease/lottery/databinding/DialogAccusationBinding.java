/*
 * Binds the dialog_accusation layout, a ConstraintLayout with a title, a subtitle, a RecyclerView
 * and two text views named vAccusation and vCancel. The inflate overloads inflate the layout
 * detached and pass the root to bind. bind looks up all five children by id in a fixed order and
 * throws, naming the first missing id, before the private constructor can run. Callers therefore
 * receive either a binding with every field set or an exception.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

public final class DialogAccusationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vAccusation;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final RecyclerView vRecyclerView;

  @NonNull
  public final TextView vSubTitle;

  @NonNull
  public final TextView vTitle;

  /**
   * Four of the five views are TextViews. Because arguments are positional, exchanging any two of
   * them in the call from bind would compile but bind the wrong views.
   */
  private DialogAccusationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vAccusation, @NonNull TextView vCancel,
      @NonNull RecyclerView vRecyclerView, @NonNull TextView vSubTitle, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.vAccusation = vAccusation;
    this.vCancel = vCancel;
    this.vRecyclerView = vRecyclerView;
    this.vSubTitle = vSubTitle;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccusationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccusationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only contributes layout params. The root is attached
    // by hand afterwards, and a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_accusation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccusationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // The labeled block routes every failed lookup past the return to the exception below. If
    // vSubTitle is absent, id still holds R.id.vSubTitle and that id is reported, while vTitle is
    // never checked.
    missingId: {
      id = R.id.vAccusation;
      TextView vAccusation = ViewBindings.findChildViewById(rootView, id);
      if (vAccusation == null) {
        break missingId;
      }

      id = R.id.vCancel;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.vRecyclerView;
      // If the view with this id exists but is not a RecyclerView, the generic lookup's implicit
      // cast throws ClassCastException instead of breaking out.
      RecyclerView vRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vRecyclerView == null) {
        break missingId;
      }

      id = R.id.vSubTitle;
      TextView vSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vSubTitle == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogAccusationBinding((ConstraintLayout) rootView, vAccusation, vCancel,
          vRecyclerView, vSubTitle, vTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
