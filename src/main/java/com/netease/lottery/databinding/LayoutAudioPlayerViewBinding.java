/*
 * Binds an audio player layout whose root is a CardView. inflate builds
 * R.layout.layout_audio_player_view, and bind finds five child views by ID: two TextViews, two
 * ImageViews and a SeekBar. A missing view stops bind with a NullPointerException naming its ID.
 * Otherwise, all five views and the root are kept in final fields for the binding's lifetime.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class LayoutAudioPlayerViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView position;

  @NonNull
  public final SeekBar progress;

  private LayoutAudioPlayerViewBinding(@NonNull CardView rootView, @NonNull TextView duration,
      @NonNull ImageView pause, @NonNull ImageView play, @NonNull TextView position,
      @NonNull SeekBar progress) {
    this.rootView = rootView;
    this.duration = duration;
    this.pause = pause;
    this.play = play;
    this.position = position;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only provides layout params, then adds the view with
   * addView when attachToParent is true.
   */
  @NonNull
  public static LayoutAudioPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_audio_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioPlayerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that lookup's
    // ID. For example, a missing vPlay yields a message naming vPlay's resource, and vPosition and
    // vProgress are never looked up.
    missingId: {
      id = R.id.vDuration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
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

      // The cast requires the inflated root to be a CardView, which is the type getRoot returns;
      // any other root throws ClassCastException here.
      return new LayoutAudioPlayerViewBinding((CardView) rootView, duration, pause, play, position,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
