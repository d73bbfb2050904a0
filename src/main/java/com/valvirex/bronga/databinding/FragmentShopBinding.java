/*
 * Binds the views of the fragment_shop layout to typed final fields, so callers can reach the
 * collapsing toolbar, app bar, tab strip, view pager, header icons, badge and title texts without
 * their own lookups. Both inflate methods end in bind, which searches the inflated tree for each
 * required id in a fixed order. It passes all eleven found views, plus the root, to the private
 * constructor. If any lookup returns null, bind stops there and throws, so a returned binding
 * always has every field set.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.valvirex.bronga.R;
import com.valvirex.bronga.libraries.animatedviews.RippleBadge;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentShopBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the searched view to CoordinatorLayout, so a
   * layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView cartIcon;

  @NonNull
  public final RippleBadge rippleBadge;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Private, so instances come only from bind; each field is assigned once here and never changes.
   */
  private FragmentShopBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageButton closeButton,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatImageView cartIcon,
      @NonNull RippleBadge rippleBadge, @NonNull AppBarLayout appBar, @NonNull ViewPager viewPager,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.searchIcon = searchIcon;
    this.cartIcon = cartIcon;
    this.rippleBadge = rippleBadge;
    this.appBar = appBar;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached to anything; the caller must add
   * getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters; the
    // addView below attaches the root at most once. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id just searched, and
    // the code after the block turns it into the error message. For example, if
    // collapsing_toolbar, contentLayout and close_button are found but search_icon is not, id
    // equals R.id.search_icon on exit and no later id is searched.
    missingId: {
      id = R.id.collapsing_toolbar;
      // findChildViewById searches the descendants of rootView. The cast assumes the view with
      // this id has the declared type; otherwise ClassCastException is thrown instead of the
      // missing-view error.
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.cart_icon;
      AppCompatImageView cartIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.ripple_badge;
      RippleBadge rippleBadge = (RippleBadge) ViewBindings.findChildViewById(rootView, id);
      if (rippleBadge == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new FragmentShopBinding((CoordinatorLayout) rootView, collapsingToolbar, contentLayout,
          closeButton, searchIcon, cartIcon, rippleBadge, appBar, viewPager, tabLayout, titleText,
          subtitleText);
    }
    // getResourceName gives the qualified package:type/entry name, for example one ending in
    // id/search_icon, and it is appended to the fixed prefix; no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
