/*
 * Binds item_in_store_product_horizontal_video, a ConstraintLayout root holding a VideoPlayerView
 * and a ProgressBar. Both inflate overloads route to bind, which looks up video_player and then
 * progress_video. It returns the binding only when both are present. A missing view ends the
 * lookup with a NullPointerException naming its id; if both are missing, only video_player is
 * reported.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;
import com.valvirex.bronga.libraries.videoplayer.ui.VideoPlayerView;

/**
 * Typed handles to the item_in_store_product_horizontal_video layout: a product video in the horizontal media list, with its loading spinner.
 */
public final class ItemInStoreProductHorizontalVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are camel case while the layout ids use underscores: videoPlayer comes from
   * R.id.video_player and progressVideo from R.id.progress_video.
   */
  @NonNull
  public final VideoPlayerView videoPlayer;

  @NonNull
  public final ProgressBar progressVideo;

  private ItemInStoreProductHorizontalVideoBinding(@NonNull ConstraintLayout rootView, @NonNull VideoPlayerView videoPlayer, @NonNull ProgressBar progressVideo) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
    this.progressVideo = progressVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInStoreProductHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInStoreProductHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is the inflated layout rather than parent; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_in_store_product_horizontal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInStoreProductHorizontalVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_player;
      // The generic result is cast on assignment, so a view with this id that is not a
      // VideoPlayerView throws ClassCastException here.
      VideoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }
      id = R.id.progress_video;
      ProgressBar progressVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressVideo == null) {
        break missingId;
      }
      // Requires a ConstraintLayout root; any other type fails at this cast.
      return new ItemInStoreProductHorizontalVideoBinding((ConstraintLayout) rootView, videoPlayer, progressVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
