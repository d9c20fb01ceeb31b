/*
 * Binds a video player layout to typed view references. inflate builds
 * R.layout.layout_video_player_view and passes the root to bind, which looks up twenty-two child
 * views by ID in the order the fields are declared. If any is missing, bind throws a
 * NullPointerException naming that ID and returns nothing. If all are found, the private
 * constructor stores them, together with the ConstraintLayout root, in final fields. Callers use
 * those fields for the player's buttons, text labels, progress bars and overlay containers.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class LayoutVideoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout control;

  /**
   * control and controlView are separate RelativeLayouts found under vControl and vControlView;
   * each is its own lookup and neither is derived from the other.
   */
  @NonNull
  public final RelativeLayout controlView;

  @NonNull
  public final TextView currentDrag;

  /**
   * Unlike the same-named field in some other bindings, this divider is a TextView.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationDrag;

  @NonNull
  public final RelativeLayout error;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView play;

  @NonNull
  public final RelativeLayout player;

  @NonNull
  public final TextView position;

  /**
   * progress is the draggable SeekBar under vProgress; progressBottom is a separate ProgressBar
   * under vProgressBottom, so setting one does not move the other.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ProgressBar progressBottom;

  /**
   * rePlay is the RelativeLayout under vRePlay and rePlayButton the ImageView under vRePlayButton;
   * they are looked up independently.
   */
  @NonNull
  public final RelativeLayout rePlay;

  @NonNull
  public final ImageView rePlayButton;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final ImageView scaleScreen;

  @NonNull
  public final RelativeLayout track;

  /**
   * Private, so instances come only from bind. The parameters follow the same order as the lookups
   * there.
   */
  private LayoutVideoPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RelativeLayout control,
      @NonNull RelativeLayout controlView, @NonNull TextView currentDrag,
      @NonNull TextView divider, @NonNull TextView duration, @NonNull TextView durationDrag,
      @NonNull RelativeLayout error, @NonNull TextView errorText, @NonNull ImageView fullScreen,
      @NonNull RelativeLayout loading, @NonNull ImageView pause, @NonNull ImageView play,
      @NonNull RelativeLayout player, @NonNull TextView position, @NonNull SeekBar progress,
      @NonNull ProgressBar progressBottom, @NonNull RelativeLayout rePlay,
      @NonNull ImageView rePlayButton, @NonNull TextView refresh, @NonNull ImageView scaleScreen,
      @NonNull RelativeLayout track) {
    this.rootView = rootView;
    this.back = back;
    this.control = control;
    this.controlView = controlView;
    this.currentDrag = currentDrag;
    this.divider = divider;
    this.duration = duration;
    this.durationDrag = durationDrag;
    this.error = error;
    this.errorText = errorText;
    this.fullScreen = fullScreen;
    this.loading = loading;
    this.pause = pause;
    this.play = play;
    this.player = player;
    this.position = position;
    this.progress = progress;
    this.progressBottom = progressBottom;
    this.rePlay = rePlay;
    this.rePlayButton = rePlayButton;
    this.refresh = refresh;
    this.scaleScreen = scaleScreen;
    this.track = track;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; attachment, when requested, happens through
   * addView so that bind always receives the inflated root.
   */
  @NonNull
  public static LayoutVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // With twenty-two lookups, the position of a gap decides how much is checked. A missing vTrack
    // is found only after twenty-one successful lookups, while a missing vError stops at the
    // eighth and leaves the rest unchecked.
    missingId: {
      id = R.id.vBack;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.vControl;
      RelativeLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.vControlView;
      RelativeLayout controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.vCurrentDrag;
      TextView currentDrag = ViewBindings.findChildViewById(rootView, id);
      if (currentDrag == null) {
        break missingId;
      }

      id = R.id.vDivider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.vDuration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.vDurationDrag;
      TextView durationDrag = ViewBindings.findChildViewById(rootView, id);
      if (durationDrag == null) {
        break missingId;
      }

      id = R.id.vError;
      RelativeLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.vErrorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.vFullScreen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.vLoading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.vPause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.vPlay;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.vPlayer;
      RelativeLayout player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.vPosition;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.vProgress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.vProgressBottom;
      ProgressBar progressBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBottom == null) {
        break missingId;
      }

      id = R.id.vRePlay;
      RelativeLayout rePlay = ViewBindings.findChildViewById(rootView, id);
      if (rePlay == null) {
        break missingId;
      }

      id = R.id.vRePlayButton;
      ImageView rePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (rePlayButton == null) {
        break missingId;
      }

      id = R.id.vRefresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.vScaleScreen;
      ImageView scaleScreen = ViewBindings.findChildViewById(rootView, id);
      if (scaleScreen == null) {
        break missingId;
      }

      id = R.id.vTrack;
      RelativeLayout track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      // Cast to ConstraintLayout to match getRoot; a root of another type throws
      // ClassCastException here after every lookup has passed.
      return new LayoutVideoPlayerViewBinding((ConstraintLayout) rootView, back, control,
          controlView, currentDrag, divider, duration, durationDrag, error, errorText, fullScreen,
          loading, pause, play, player, position, progress, progressBottom, rePlay, rePlayButton,
          refresh, scaleScreen, track);
    }
    // Converts the ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
