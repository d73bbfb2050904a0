/*
 * Wraps an inflated item_product_notification tree: a ConstraintLayout root with a plain View
 * named leftColorBarView, an ImageView, and two TextViews for title and subtitle. Both inflate
 * overloads end in bind, which resolves the four children in a fixed order and passes them to the
 * private constructor, so every instance holds four non-null view references. The first absent
 * child aborts binding with a NullPointerException naming its ID.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds item_product_notification.
 */
public final class ItemProductNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed only as View, so callers get no widget-specific API through it.
   */
  @NonNull
  public final View leftColorBarView;

  @NonNull
  public final ImageView promoIconImageView;

  @NonNull
  public final TextView productTitleTextView;

  @NonNull
  public final TextView productSubtitleTextView;

  private ItemProductNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull View leftColorBarView, @NonNull ImageView promoIconImageView, @NonNull TextView productTitleTextView, @NonNull TextView productSubtitleTextView) {
    this.rootView = rootView;
    this.leftColorBarView = leftColorBarView;
    this.promoIconImageView = promoIconImageView;
    this.productTitleTextView = productTitleTextView;
    this.productSubtitleTextView = productSubtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_product_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The order is color bar, icon, title, subtitle. For example, if only productTitleTextView is
    // absent, id holds its ID at the break and productSubtitleTextView is never searched.
    missingId: {
      id = R.id.leftColorBarView;
      View leftColorBarView = ViewBindings.findChildViewById(rootView, id);
      if (leftColorBarView == null) {
        break missingId;
      }

      id = R.id.promoIconImageView;
      ImageView promoIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (promoIconImageView == null) {
        break missingId;
      }

      id = R.id.productTitleTextView;
      TextView productTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTitleTextView == null) {
        break missingId;
      }

      id = R.id.productSubtitleTextView;
      TextView productSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (productSubtitleTextView == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemProductNotificationBinding((ConstraintLayout) rootView, leftColorBarView, promoIconImageView, productTitleTextView, productSubtitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
