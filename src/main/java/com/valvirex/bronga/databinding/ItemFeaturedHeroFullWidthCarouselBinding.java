/*
 * Holds the ConstraintLayout root of the item_featured_hero_full_width_carousel layout and the
 * heroViewPager ViewPager inside it as final fields. Lookup and validation of the pager happen
 * once, in bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_hero_full_width_carousel.xml. */
public final class ItemFeaturedHeroFullWidthCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager heroViewPager;

  private ItemFeaturedHeroFullWidthCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager heroViewPager) {
    this.rootView = rootView;
    this.heroViewPager = heroViewPager;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers can use it without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedHeroFullWidthCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedHeroFullWidthCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_featured_hero_full_width_carousel, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent then ends in NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedHeroFullWidthCarouselBinding bind(@NonNull View rootView) {
    // The generic findViewById result is cast to ViewPager by this assignment; a view of another
    // class with this ID throws ClassCastException.
    ViewPager heroViewPager = rootView.findViewById(R.id.heroViewPager);
    if (heroViewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.heroViewPager));
    }
    // Casting the root assumes the layout's top element is a ConstraintLayout.
    return new ItemFeaturedHeroFullWidthCarouselBinding((ConstraintLayout) rootView, heroViewPager);
  }
}
