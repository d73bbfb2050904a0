/*
 * Gives typed access to the icon, message text and close icon of a scarcity banner, rooted in a
 * LinearLayout. The inflate methods inflate the layout and hand its root to bind, and bind fails
 * on the first of the three views it cannot find.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/scarcity_banner_message.xml. */
public final class ScarcityBannerMessageBinding implements ViewBinding {
  /**
   * getRoot returns this, so callers add or remove the whole banner through it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ImageView ivClose;

  private ScarcityBannerMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvMessage, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScarcityBannerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from the XML are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScarcityBannerMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the banner root and not the parent.
    View root = inflater.inflate(R.layout.scarcity_banner_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScarcityBannerMessageBinding bind(@NonNull View rootView) {
    // findViewById also matches rootView itself and searches all descendants.
    ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
    if (ivIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivIcon));
    }
    TextView tvMessage = rootView.findViewById(R.id.tvMessage);
    if (tvMessage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvMessage));
    }
    ImageView ivClose = rootView.findViewById(R.id.ivClose);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivClose));
    }
    // A root that is not a LinearLayout throws a ClassCastException here.
    return new ScarcityBannerMessageBinding((LinearLayout) rootView, ivIcon, tvMessage, ivClose);
  }
}
