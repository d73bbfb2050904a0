/*
 * Binds the fragment_shop_legacy layout: a ConstraintLayout root holding an included shop action
 * bar, an AppBarLayout, a Toolbar and a ViewPager. inflate and inflateAndAttach both end in bind,
 * which looks up each view by id and throws a NullPointerException naming the first id not found.
 * The included action bar is not stored as a raw view; it is wrapped in its own binding type
 * before construction.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.valvirex.bronga.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentShopLegacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view found under R.id.shop_action_bar instead of holding it directly.
   */
  @NonNull
  public final ActionBarShopLegacyBinding actionBar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentShopLegacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarShopLegacyBinding actionBar, @NonNull AppBarLayout appBar,
      @NonNull ViewPager viewPager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appBar = appBar;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentShopLegacyBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below, never through the inflater; a true attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shop_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopLegacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shop_action_bar;
      View action_bar = ViewBindings.findChildViewById(rootView, id);
      if (action_bar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null; it runs
      // before app_bar is searched.
      ActionBarShopLegacyBinding actionBar = ActionBarShopLegacyBinding.bind(action_bar);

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

      // Lookup order decides which id is reported when several are absent: with both viewPager and
      // toolbar missing, the message names viewPager.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentShopLegacyBinding((ConstraintLayout) rootView, actionBar, appBar,
          viewPager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
