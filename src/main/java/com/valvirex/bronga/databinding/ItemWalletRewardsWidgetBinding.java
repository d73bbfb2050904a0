/*
 * Binds the item_wallet_rewards_widget layout, a ConstraintLayout root with a background View and
 * three TextViews. The inflate overloads create the tree and pass it to bind. bind checks each ID
 * in turn and throws as soon as one is absent, so a returned binding has all four views set.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_wallet_rewards_widget.xml. */
public final class ItemWalletRewardsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View defaultBackground;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDescription;

  @NonNull
  public final TextView tvPromotionDescription;

  private ItemWalletRewardsWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull View defaultBackground, @NonNull TextView tvPrice, @NonNull TextView tvPriceDescription, @NonNull TextView tvPromotionDescription) {
    this.rootView = rootView;
    this.defaultBackground = defaultBackground;
    this.tvPrice = tvPrice;
    this.tvPriceDescription = tvPriceDescription;
    this.tvPromotionDescription = tvPromotionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletRewardsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletRewardsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the inflated root. The addView below then
    // attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_rewards_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRewardsWidgetBinding bind(@NonNull View rootView) {
    // View.findViewById also tests rootView's own ID, unlike the ViewBindings.findChildViewById
    // lookups in the other bindings here, which search only below the root.
    View defaultBackground = rootView.findViewById(R.id.defaultBackground);
    if (defaultBackground == null) {
      // Each check throws at once with its own ID's resource name, so when several views are
      // absent, the order of the four checks decides which ID is reported.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.defaultBackground));
    }
    TextView tvPrice = rootView.findViewById(R.id.tvPrice);
    if (tvPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPrice));
    }
    TextView tvPriceDescription = rootView.findViewById(R.id.tvPriceDescription);
    if (tvPriceDescription == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPriceDescription));
    }
    TextView tvPromotionDescription = rootView.findViewById(R.id.tvPromotionDescription);
    if (tvPromotionDescription == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPromotionDescription));
    }
    // Casting to ConstraintLayout throws ClassCastException if the bound tree's root is another
    // type.
    return new ItemWalletRewardsWidgetBinding((ConstraintLayout) rootView, defaultBackground, tvPrice, tvPriceDescription, tvPromotionDescription);
  }
}
