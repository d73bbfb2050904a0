/*
 * Wraps the item_product_card_accelerated layout: a FrameLayout root with two image views and a
 * text view. inflate creates the tree and passes it to bind, which finds the three children by ID
 * in field order and stores them in an immutable binding. A child that cannot be found ends
 * binding with a NullPointerException that names its resource.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_product_card_accelerated. */
public final class ItemProductCardAcceleratedBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout must start with one or binding throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageProductReview;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final TextView textItemQuantity;

  /**
   * Private: instances come only from bind, after all three lookups have returned non-null.
   */
  private ItemProductCardAcceleratedBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageProductReview, @NonNull ImageView brandLogo, @NonNull TextView textItemQuantity) {
    this.rootView = rootView;
    this.imageProductReview = imageProductReview;
    this.brandLogo = brandLogo;
    this.textItemQuantity = textItemQuantity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes give no layout params and the view
   * stays detached.
   */
  @NonNull
  public static ItemProductCardAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches by hand so that bind gets the card root itself; with
   * attachToParent true, parent must be non-null.
   */
  @NonNull
  public static ItemProductCardAcceleratedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_card_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCardAcceleratedBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up, so the error message can name the first missing one.
    int id;
    missingId: {
      id = R.id.imageProductReview;
      ImageView imageProductReview = ViewBindings.findChildViewById(rootView, id);
      if (imageProductReview == null) {
        break missingId;
      }
      id = R.id.brandLogo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }
      id = R.id.textItemQuantity;
      TextView textItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textItemQuantity == null) {
        break missingId;
      }
      return new ItemProductCardAcceleratedBinding((FrameLayout) rootView, imageProductReview, brandLogo, textItemQuantity);
    }
    // For example, a missing textItemQuantity gives a message ending in "id/textItemQuantity".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
