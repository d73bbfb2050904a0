/*
 * Binds the views of the fragment_featured layout to twenty typed fields, nineteen public plus the
 * private root. The inflate overloads build the tree and pass its root to bind. bind looks up each
 * required child by id in a fixed order, wraps the loader and shimmer views in nested bindings,
 * and hands everything to the private constructor. The root itself fills two slots, since
 * rootLayout and overlayLayout hold the same ConstraintLayout. A missing child stops bind at the
 * first failed lookup and throws a NullPointerException naming that view's resource id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;
import com.valvirex.bronga.common.prominence.PromoProminenceBanner;
import com.valvirex.bronga.presentation.utils.custom.NestedCoordinatorLayout;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the layout's top-level view
   * and not a child.
   */
  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final DropDownMessageView messageView;

  @NonNull
  public final FragmentContainerView fragmentTop;

  @NonNull
  public final FragmentContainerView fragmentBottom;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds the object returned by LoaderBinding.bind for the view found under R.id.loader, not that
   * view itself.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final NestedCoordinatorLayout coordinatorLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Found under R.id.featured_promo_banner, so the id does not match this field's name.
   */
  @NonNull
  public final PromoProminenceBanner promoBanner;

  /**
   * Found under R.id.featured_recycler_view, so the id does not match this field's name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the object returned by ShimmerFeaturedBinding.bind for the view found under
   * R.id.shimmer.
   */
  @NonNull
  public final ShimmerFeaturedBinding shimmer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, once every lookup has succeeded, so no argument is null.
   */
  private FragmentFeaturedBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton button,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bodyLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout overlayLayout,
      @NonNull DropDownMessageView messageView, @NonNull FragmentContainerView fragmentTop,
      @NonNull FragmentContainerView fragmentBottom, @NonNull LinearLayout linearLayout,
      @NonNull LoaderBinding loader, @NonNull NestedCoordinatorLayout coordinatorLayout,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout containerLayout,
      @NonNull PromoProminenceBanner promoBanner, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFeaturedBinding shimmer, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.button = button;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.overlayLayout = overlayLayout;
    this.messageView = messageView;
    this.fragmentTop = fragmentTop;
    this.fragmentBottom = fragmentBottom;
    this.linearLayout = linearLayout;
    this.loader = loader;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.containerLayout = containerLayout;
    this.promoBanner = promoBanner;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params. The root is
    // added by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labelled block: any null lookup breaks out with id still holding the failed id. For example,
    // if appBar and button are found but headerLayout is not, id is R.id.headerLayout when the
    // throw below runs.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches only below rootView and never matches rootView itself, which is
      // why overlayLayout is taken by a cast further down rather than by a lookup.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button;
      // The declared type is applied by an unchecked cast, so a different widget class under this
      // id throws ClassCastException here rather than the missing-view exception.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root is cast here, before the later lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException at this point; id is left unchanged because no lookup
      // happens.
      ConstraintLayout overlayLayout = (ConstraintLayout) rootView;

      id = R.id.messageView;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.fragment_top;
      FragmentContainerView fragmentTop = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTop == null) {
        break missingId;
      }

      id = R.id.fragment_bottom;
      FragmentContainerView fragmentBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottom == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader field stores this nested binding, not the raw view found above.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.coordinatorLayout;
      NestedCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.featured_promo_banner;
      PromoProminenceBanner promoBanner = ViewBindings.findChildViewById(rootView, id);
      if (promoBanner == null) {
        break missingId;
      }

      id = R.id.featured_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      ShimmerFeaturedBinding binding_shimmer = ShimmerFeaturedBinding.bind(shimmer);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in overlayLayout, so the root
      // is stored twice.
      return new FragmentFeaturedBinding((ConstraintLayout) rootView, appBar, button, headerLayout,
          bodyLayout, footerLayout, overlayLayout, messageView, fragmentTop, fragmentBottom,
          linearLayout, binding_loader, coordinatorLayout, scrollView, containerLayout, promoBanner,
          recyclerView, binding_shimmer, toolbar, titleText);
    }
    // Converts the failed numeric id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
