/*
 * Inflates the item_featured_rewards_widget layout, whose FrameLayout root holds a
 * LoyaltyCardWidgetView, and exposes both. bind finds and checks that single child; the inflate
 * overloads only build the tree and call bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.home.featured.LoyaltyCardWidgetView;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_rewards_widget.xml. */
public final class ItemFeaturedRewardsWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A custom view type from app.home.featured; the binding only finds it and does not call into
   * it.
   */
  @NonNull
  public final LoyaltyCardWidgetView loyaltyCardView;

  private ItemFeaturedRewardsWidgetBinding(@NonNull FrameLayout rootView, @NonNull LoyaltyCardWidgetView loyaltyCardView) {
    this.rootView = rootView;
    this.loyaltyCardView = loyaltyCardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedRewardsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedRewardsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_featured_rewards_widget, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedRewardsWidgetBinding bind(@NonNull View rootView) {
    // The generic result is cast to LoyaltyCardWidgetView, so a view of another class with this ID
    // throws ClassCastException.
    LoyaltyCardWidgetView loyaltyCardView = rootView.findViewById(R.id.loyaltyCardView);
    if (loyaltyCardView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyCardView));
    }
    // The root must be a FrameLayout for this cast to succeed.
    return new ItemFeaturedRewardsWidgetBinding((FrameLayout) rootView, loyaltyCardView);
  }
}
