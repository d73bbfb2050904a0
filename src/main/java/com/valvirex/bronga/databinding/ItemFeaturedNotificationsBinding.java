/*
 * Inflates the item_featured_notifications layout and exposes its root plus six required child
 * views (two ImageViews, a ShimmerFrameLayout and three TextViews) as final fields. Both inflate
 * overloads delegate to bind, which looks up each child in a fixed order and refuses to build an
 * instance if any is missing. Once built, the holder only hands out references; it sets no text,
 * images or listeners.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_notifications.xml. */
public final class ItemFeaturedNotificationsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView notificationClose;

  @NonNull
  public final ShimmerFrameLayout notificationShimmer;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView notificationDescription;

  @NonNull
  public final TextView notificationBottomText;

  /**
   * Takes every view already resolved, so the constructor itself does no lookups or checks.
   */
  private ItemFeaturedNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView notificationClose, @NonNull ShimmerFrameLayout notificationShimmer, @NonNull ImageView notificationImage, @NonNull TextView notificationTitle, @NonNull TextView notificationDescription, @NonNull TextView notificationBottomText) {
    this.rootView = rootView;
    this.notificationClose = notificationClose;
    this.notificationShimmer = notificationShimmer;
    this.notificationImage = notificationImage;
    this.notificationTitle = notificationTitle;
    this.notificationDescription = notificationDescription;
    this.notificationBottomText = notificationBottomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends layout params to the root; attaching is done separately below
    // so the returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.item_featured_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedNotificationsBinding bind(@NonNull View rootView) {
    // Lookups run in field order and the first missing ID throws at once; e.g. if
    // notificationImage and notificationTitle are both absent, only notificationImage is named and
    // the rest are never checked.
    ImageView notificationClose = rootView.findViewById(R.id.notificationClose);
    if (notificationClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.notificationClose));
    }
    // Assigning to ShimmerFrameLayout casts the generic findViewById result, so a view of another
    // class under this ID throws ClassCastException.
    ShimmerFrameLayout notificationShimmer = rootView.findViewById(R.id.notificationShimmer);
    if (notificationShimmer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.notificationShimmer));
    }
    ImageView notificationImage = rootView.findViewById(R.id.notificationImage);
    if (notificationImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.notificationImage));
    }
    TextView notificationTitle = rootView.findViewById(R.id.notificationTitle);
    if (notificationTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.notificationTitle));
    }
    TextView notificationDescription = rootView.findViewById(R.id.notificationDescription);
    if (notificationDescription == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.notificationDescription));
    }
    TextView notificationBottomText = rootView.findViewById(R.id.notificationBottomText);
    if (notificationBottomText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.notificationBottomText));
    }
    // Reached only when all six lookups returned non-null views, which is what backs the @NonNull
    // on each field.
    return new ItemFeaturedNotificationsBinding((ConstraintLayout) rootView, notificationClose, notificationShimmer, notificationImage, notificationTitle, notificationDescription, notificationBottomText);
  }
}
