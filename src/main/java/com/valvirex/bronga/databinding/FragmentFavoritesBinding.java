/*
 * Binds the views of the fragment_favorites layout to typed fields so callers can reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up eleven required children by id in a fixed order, passes six of them through
 * the bind methods of nested binding types, and gives everything to the private constructor. If
 * any lookup returns null, bind stops at that view and throws a NullPointerException naming its
 * resource id, so an instance exists only when every view was found. All fields are final and set
 * once.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;
import com.valvirex.bronga.common.prominence.PromoProminenceBanner;
import com.valvirex.bronga.presentation.home.profile.account.favorites.view.FavoritesAvailablityCheckBannerView;
import com.valvirex.common.ui.toolbar.GapToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FavoritesOosViewBinding oosView;

  @NonNull
  public final FavoritesEmptyViewBinding emptyView;

  @NonNull
  public final FavoritesAvailablityCheckBannerView availabilityCheckBanner;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PromoProminenceBanner promoBanner;

  @NonNull
  public final FavoritesRecommendationsCategoriesBinding recommendationsCategoriesOne;

  @NonNull
  public final FavoritesRecommendationsCategoriesBinding recommendationsCategoriesTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GapToolbar toolbar;

  @NonNull
  public final ItemFavoriteSeeMoreBinding seeMore;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null when it
   * arrives.
   */
  private FragmentFavoritesBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FavoritesOosViewBinding oosView, @NonNull FavoritesEmptyViewBinding emptyView,
      @NonNull FavoritesAvailablityCheckBannerView availabilityCheckBanner,
      @NonNull LoaderBinding loader, @NonNull NestedScrollView scrollView,
      @NonNull PromoProminenceBanner promoBanner,
      @NonNull FavoritesRecommendationsCategoriesBinding recommendationsCategoriesOne,
      @NonNull FavoritesRecommendationsCategoriesBinding recommendationsCategoriesTwo,
      @NonNull RecyclerView recyclerView, @NonNull GapToolbar toolbar,
      @NonNull ItemFavoriteSeeMoreBinding seeMore) {
    this.rootLayout = rootLayout;
    this.oosView = oosView;
    this.emptyView = emptyView;
    this.availabilityCheckBanner = availabilityCheckBanner;
    this.loader = loader;
    this.scrollView = scrollView;
    this.promoBanner = promoBanner;
    this.recommendationsCategoriesOne = recommendationsCategoriesOne;
    this.recommendationsCategoriesTwo = recommendationsCategoriesTwo;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.seeMore = seeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build layout params
    // for the root. The root is then added by hand only if asked, which needs a non-null parent,
    // or addView fails.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labelled block: every failed lookup breaks out of it and skips the return, so the throw
    // below runs only with id holding the first missing view's id. For example, if oos_view is
    // found but empty_view is not, id is R.id.empty_view when the block is left.
    missingId: {
      id = R.id.oos_view;
      // findChildViewById searches below rootView through its children and never matches rootView
      // itself; it returns null when no descendant has the id.
      View oosView = ViewBindings.findChildViewById(rootView, id);
      if (oosView == null) {
        break missingId;
      }
      FavoritesOosViewBinding binding_oosView = FavoritesOosViewBinding.bind(oosView);

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      FavoritesEmptyViewBinding binding_emptyView = FavoritesEmptyViewBinding.bind(emptyView);

      id = R.id.availabilityCheckBanner;
      // The lookup's generic return type takes the declared type, so a view of another class under
      // this id fails with ClassCastException here rather than with the missing-view message.
      FavoritesAvailablityCheckBannerView availabilityCheckBanner = ViewBindings.findChildViewById(rootView, id);
      if (availabilityCheckBanner == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.promo_prominence_banner;
      PromoProminenceBanner promoBanner = ViewBindings.findChildViewById(rootView, id);
      if (promoBanner == null) {
        break missingId;
      }

      id = R.id.recommendations_categories_one;
      View recommendationsCategoriesOne = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsCategoriesOne == null) {
        break missingId;
      }
      FavoritesRecommendationsCategoriesBinding binding_recommendationsCategoriesOne = FavoritesRecommendationsCategoriesBinding.bind(recommendationsCategoriesOne);

      id = R.id.recommendations_categories_two;
      View recommendationsCategoriesTwo = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsCategoriesTwo == null) {
        break missingId;
      }
      FavoritesRecommendationsCategoriesBinding binding_recommendationsCategoriesTwo = FavoritesRecommendationsCategoriesBinding.bind(recommendationsCategoriesTwo);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.see_more;
      View seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }
      ItemFavoriteSeeMoreBinding binding_seeMore = ItemFavoriteSeeMoreBinding.bind(seeMore);

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; it runs
      // only after all eleven lookups have succeeded.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, binding_oosView,
          binding_emptyView, availabilityCheckBanner, binding_loader, scrollView, promoBanner,
          binding_recommendationsCategoriesOne, binding_recommendationsCategoriesTwo, recyclerView,
          toolbar, binding_seeMore);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
