/*
 * Inflates the item_featured_video_palyer_view layout and exposes its FrameLayout root with a
 * VideoView and an ImageView found inside it. bind is the single place where those children are
 * looked up and checked; inflate builds the tree and then defers to it.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_video_palyer_view.xml. */
public final class ItemFeaturedVideoPalyerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The binding only holds this reference; it sets no video source and starts no playback.
   */
  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView videoImage;

  private ItemFeaturedVideoPalyerViewBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView, @NonNull ImageView videoImage) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedVideoPalyerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedVideoPalyerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_featured_video_palyer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedVideoPalyerViewBinding bind(@NonNull View rootView) {
    // videoView is checked before videoImage, so a layout missing both reports videoView.
    VideoView videoView = rootView.findViewById(R.id.videoView);
    if (videoView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.videoView));
    }
    ImageView videoImage = rootView.findViewById(R.id.videoImage);
    if (videoImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.videoImage));
    }
    // The root must be a FrameLayout; any other top element makes this cast throw
    // ClassCastException.
    return new ItemFeaturedVideoPalyerViewBinding((FrameLayout) rootView, videoView, videoImage);
  }
}
