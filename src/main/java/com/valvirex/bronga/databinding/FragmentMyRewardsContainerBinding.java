/*
 * Binds the rewards container layout: a toolbar, a loyalty card, tabs with a view pager, a
 * divider, a loader sub-layout and a content group. inflate loads the layout and passes its root
 * to bind. bind finds each view by id in a fixed order, wraps the loader view in its own binding,
 * and throws, naming the first missing id. tabLayout and viewPager are exposed as separate fields;
 * nothing here links them.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.valvirex.bronga.presentation.home.profile.wallet.widget.LoyaltyInfoCardView;
import com.valvirex.common.ui.toolbar.GapToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyRewardsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout Group: changing its visibility changes the visibility of the views it
   * references, which stay children of the root.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * Nested binding for the loader sub-layout, created in bind from the plain view found under its
   * id.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final LoyaltyInfoCardView loyaltyCard;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final GapToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMyRewardsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contentGroup, @NonNull LoaderBinding loader,
      @NonNull LoyaltyInfoCardView loyaltyCard, @NonNull View divider,
      @NonNull TabLayout tabLayout, @NonNull GapToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.loader = loader;
    this.loyaltyCard = loyaltyCard;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRewardsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRewardsContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards if asked; a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(2131558675, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRewardsContainerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = 2131363310;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131363669;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader's own bind runs before the remaining lookups, so a failure inside it surfaces
      // before any later missing view is checked.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = 2131363688;
      LoyaltyInfoCardView loyaltyCard = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCard == null) {
        break missingId;
      }

      id = 2131364444;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364644;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131365255;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365663;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentMyRewardsContainerBinding((ConstraintLayout) rootView, contentGroup,
          binding_loader, loyaltyCard, divider, tabLayout, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource of the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
