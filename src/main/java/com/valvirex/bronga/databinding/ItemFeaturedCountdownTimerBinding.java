/*
 * Builds or wraps the item_featured_countdown_timer view tree and exposes its ConstraintLayout
 * root, countdownImage and countdownText. Callers go through inflate, which creates the tree, or
 * bind, which wraps an existing one; either way bind resolves both children before any instance
 * exists.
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
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_countdown_timer.xml. */
public final class ItemFeaturedCountdownTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView countdownImage;

  @NonNull
  public final TextView countdownText;

  /**
   * Private so that only bind, after its null checks, can create an instance; the fields are final
   * and never change afterwards.
   */
  private ItemFeaturedCountdownTimerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView countdownImage, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.countdownImage = countdownImage;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedCountdownTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_featured_countdown_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedCountdownTimerBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants; children are checked in field order, so
    // if both are missing the message names countdownImage.
    ImageView countdownImage = rootView.findViewById(R.id.countdownImage);
    if (countdownImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countdownImage));
    }
    TextView countdownText = rootView.findViewById(R.id.countdownText);
    if (countdownText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countdownText));
    }
    return new ItemFeaturedCountdownTimerBinding((ConstraintLayout) rootView, countdownImage, countdownText);
  }
}
