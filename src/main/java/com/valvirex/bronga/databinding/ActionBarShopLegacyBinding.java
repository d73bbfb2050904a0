/*
 * View binding for action_bar_shop_legacy with a ConstraintLayout root. bind looks up menu_button,
 * cart_badge and tab_layout in that order and throws a NullPointerException naming the first one
 * absent. The root is cast only after all three are found.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;
import com.valvirex.bronga.libraries.animatedviews.RippleBadge;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds action_bar_shop_legacy; all three children are required, and RippleBadge comes from
 * com.valvirex.bronga.libraries.animatedviews.
 */
public final class ActionBarShopLegacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed in camelCase but found through the ID menu_button; cartBadge and tabLayout likewise
   * map to cart_badge and tab_layout.
   */
  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final RippleBadge cartBadge;

  @NonNull
  public final TabLayout tabLayout;

  private ActionBarShopLegacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton menuButton, @NonNull RippleBadge cartBadge,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.cartBadge = cartBadge;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarShopLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarShopLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is returned for bind; it is added to parent only when
    // attachToParent is true, and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.action_bar_shop_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarShopLegacyBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one falls through to the exception.
    int id;
    // id is updated before each lookup; for example, if menu_button exists but cart_badge does
    // not, control leaves the block with id set to R.id.cart_badge.
    missingId: {
      id = R.id.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.cart_badge;
      RippleBadge cartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // children are found.
      return new ActionBarShopLegacyBinding((ConstraintLayout) rootView, menuButton, cartBadge,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
