/*
 * Wraps an inflated item_pelde_to tree: a FrameLayout root with a ConstraintLayout
 * promoImageContainer and an ImageView promoImage. inflate delegates to bind, which finds both
 * children in turn and builds the instance only when both exist. Otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds item_pelde_to.
 */
public final class ItemPeldeToBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout promoImageContainer;

  @NonNull
  public final ImageView promoImage;

  private ItemPeldeToBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout promoImageContainer, @NonNull ImageView promoImage) {
    this.rootView = rootView;
    this.promoImageContainer = promoImageContainer;
    this.promoImage = promoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeldeToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeldeToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent for its layout params but not attached. The branch below
    // attaches it when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_pelde_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeldeToBinding bind(@NonNull View rootView) {
    int id;
    // The container is searched before the image, so a layout missing both reports
    // promoImageContainer.
    missingId: {
      id = R.id.promoImageContainer;
      ConstraintLayout promoImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoImageContainer == null) {
        break missingId;
      }

      id = R.id.promoImage;
      ImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      // This cast is unchecked, so a root that is not a FrameLayout throws ClassCastException.
      return new ItemPeldeToBinding((FrameLayout) rootView, promoImageContainer, promoImage);
    }
    // id holds the lookup that failed, and getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
