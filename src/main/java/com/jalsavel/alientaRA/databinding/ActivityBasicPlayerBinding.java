/*
 * Holds typed references to the views of the activity_basic_player layout: a LinearLayout root
 * with two ImageButtons, a TextView, a nested LinearLayout, a SeekBar and a YouTubePlayerView.
 * Callers can let inflate build the layout from a LayoutInflater, or pass an already inflated root
 * straight to bind. Both routes end in bind, which looks up each child by id and hands all six to
 * the private constructor. After that the object only returns the views it was given and keeps no
 * other state.
 */
package com.jalsavel.alientaRA.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.youtube.player.YouTubePlayerView;
import com.jalsavel.alientaRA.R;

public final class ActivityBasicPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so a layout whose root is
   * any other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton pauseVideo;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final ImageButton playVideo;

  @NonNull
  public final LinearLayout videoControl;

  @NonNull
  public final SeekBar videoSeekbar;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private, so every instance comes from bind, which has already checked each child for null.
   */
  private ActivityBasicPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton pauseVideo, @NonNull TextView playTime, @NonNull ImageButton playVideo,
      @NonNull LinearLayout videoControl, @NonNull SeekBar videoSeekbar,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.pauseVideo = pauseVideo;
    this.playTime = playTime;
    this.playVideo = playVideo;
    this.videoControl = videoControl;
    this.videoSeekbar = videoSeekbar;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root stays detached until the caller places
   * it.
   */
  @NonNull
  public static ActivityBasicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the new layout root rather than parent, which
    // is what bind must receive. The parent still supplies layout params, and attaching is then
    // done by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_basic_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this block to the throw below, so the first missing id wins. For
    // example, if play_time is absent, pause_video has already been found, id holds
    // R.id.play_time, and the later views are never searched.
    missingId: {
      id = R.id.pause_video;
      ImageButton pauseVideo = (ImageButton) rootView.findViewById(id);
      if (pauseVideo == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = (TextView) rootView.findViewById(id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.play_video;
      ImageButton playVideo = (ImageButton) rootView.findViewById(id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.video_control;
      LinearLayout videoControl = (LinearLayout) rootView.findViewById(id);
      if (videoControl == null) {
        break missingId;
      }

      id = R.id.video_seekbar;
      SeekBar videoSeekbar = (SeekBar) rootView.findViewById(id);
      if (videoSeekbar == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = (YouTubePlayerView) rootView.findViewById(id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new ActivityBasicPlayerBinding((LinearLayout) rootView, pauseVideo, playTime,
          playVideo, videoControl, videoSeekbar, youtubePlayerView);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
