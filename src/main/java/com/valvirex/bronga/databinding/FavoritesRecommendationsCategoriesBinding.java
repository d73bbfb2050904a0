/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes its five required child
 * views as typed fields. Callers either call inflate, which creates the layout and always hands
 * the new root to bind, or call bind on a view they already hold. bind looks up each child by
 * resource id and either builds the holder with all five found or throws, naming the first id it
 * could not find. The holder only keeps references, so every field points into the same view tree
 * that getRoot returns.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FavoritesRecommendationsCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView categoriesCarousel;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView recommendationsList;

  @NonNull
  public final TextView recommendationsTitle;

  private FavoritesRecommendationsCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerText, @NonNull ComposeView categoriesCarousel,
      @NonNull RecyclerView categoriesList, @NonNull RecyclerView recommendationsList,
      @NonNull TextView recommendationsTitle) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.categoriesCarousel = categoriesCarousel;
    this.categoriesList = categoriesList;
    this.recommendationsList = recommendationsList;
    this.recommendationsTitle = recommendationsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesRecommendationsCategoriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesRecommendationsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is wanted, because LayoutInflater
    // returns the parent rather than the inflated root when it attaches, and bind needs the root.
    // Attaching is then done by hand, so parent must be non-null whenever attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(2131558613, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesRecommendationsCategoriesBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, once a lookup fails and the labelled block is left, it
    // still holds the id that was missing.
    int id;
    // Left early with the id of the first required view that is missing.
    missingId: {
      id = 2131362291;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131362570;
      // Lookups run in this fixed order and stop at the first miss. For example, if the header is
      // found but this view is not, id is left at 2131362570 and that resource's name goes into
      // the exception message.
      ComposeView categoriesCarousel = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (categoriesCarousel == null) {
        break missingId;
      }

      id = 2131364243;
      RecyclerView categoriesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = 2131365270;
      RecyclerView recommendationsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recommendationsList == null) {
        break missingId;
      }

      id = 2131365271;
      TextView recommendationsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendationsTitle == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout; a root of any other type fails here
      // with ClassCastException, after all five children were found.
      return new FavoritesRecommendationsCategoriesBinding((ConstraintLayout) rootView,
          headerText, categoriesCarousel, categoriesList, recommendationsList, recommendationsTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
