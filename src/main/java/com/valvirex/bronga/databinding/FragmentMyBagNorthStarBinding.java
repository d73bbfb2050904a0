/*
 * Binds the bag screen's layout to typed fields, so callers reach its views without repeated
 * lookups. Callers either use inflate, which loads the layout resource and passes the root to
 * bind, or call bind on a view that already holds this layout. bind looks up each required child
 * by id in a fixed order, wraps three included sub-layouts in their own binding types, and builds
 * the instance only when every lookup succeeds. Otherwise it throws, naming the first id it could
 * not find. The root must be a ConstraintLayout, because bind casts it to that type.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valvirex.bronga.framework.utils.BrongaSecureWebView;
import com.valvirex.common.ui.view.BannerWithActionView;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyBagNorthStarBinding implements ViewBinding {
  /**
   * Root of the layout, kept private so that callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerWithActionView banner;

  @NonNull
  public final DropDownMessageView dropDownMessage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ComposeView composeView;

  /**
   * A second view of the same type as dropDownMessage, found under its own id; both views are
   * required.
   */
  @NonNull
  public final DropDownMessageView dropDownMessage2;

  @NonNull
  public final BannerWithActionView banner2;

  /**
   * Binding for an included sub-layout, built in bind from the child view found under this id;
   * that sub-layout's views are reached through this nested binding, not as fields of this class.
   */
  @NonNull
  public final LayoutNorthStarEmptyBagBinding emptyBag;

  /**
   * Nested binding for the loader sub-layout, built the same way as emptyBag.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final Button checkoutButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * ConstraintLayout Group: it sets the visibility of the views it references rather than holding
   * them as children.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * Nested binding for the shimmer sub-layout, built the same way as emptyBag.
   */
  @NonNull
  public final ShimmerMyBagBinding shimmer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final Group secondaryGroup;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final BrongaSecureWebView webView;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after every view has been found non-null; the
   * fields are final and are set only here.
   */
  private FragmentMyBagNorthStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerWithActionView banner, @NonNull DropDownMessageView dropDownMessage,
      @NonNull View divider, @NonNull ImageButton actionButton, @NonNull ComposeView composeView,
      @NonNull DropDownMessageView dropDownMessage2, @NonNull BannerWithActionView banner2,
      @NonNull LayoutNorthStarEmptyBagBinding emptyBag, @NonNull LoaderBinding loader,
      @NonNull Button checkoutButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull Group contentGroup,
      @NonNull ShimmerMyBagBinding shimmer, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView2, @NonNull Group secondaryGroup,
      @NonNull NestedScrollView scrollView, @NonNull NestedScrollView scrollView2,
      @NonNull FrameLayout frameLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView totalText, @NonNull TextView noteText, @NonNull BrongaSecureWebView webView,
      @NonNull Group footerGroup, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.dropDownMessage = dropDownMessage;
    this.divider = divider;
    this.actionButton = actionButton;
    this.composeView = composeView;
    this.dropDownMessage2 = dropDownMessage2;
    this.banner2 = banner2;
    this.emptyBag = emptyBag;
    this.loader = loader;
    this.checkoutButton = checkoutButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.contentGroup = contentGroup;
    this.shimmer = shimmer;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.secondaryGroup = secondaryGroup;
    this.scrollView = scrollView;
    this.scrollView2 = scrollView2;
    this.frameLayout = frameLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.noteText = noteText;
    this.webView = webView;
    this.footerGroup = footerGroup;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no container to resolve the
   * root's layout params against.
   */
  @NonNull
  public static FragmentMyBagNorthStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBagNorthStarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so bind runs on the same root
    // either way, while a non-null parent still lets the inflater build layout params. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(2131558672, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a view is missing the root has already been
    // added to parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view as the root; the cast in the final constructor call throws ClassCastException
   * if that root is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentMyBagNorthStarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. The only normal
    // exit is the return at its end, so leaving the block always means a view was missing.
    missingId: {
      id = 2131362275;
      // findChildViewById searches the root's descendants for the id, and null means the layout
      // lacks that view. When several views are missing, the order of these checks decides which
      // id the error reports.
      BannerWithActionView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = 2131362309;
      DropDownMessageView dropDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMessage == null) {
        break missingId;
      }

      id = 2131362316;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362455;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362750;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131362999;
      DropDownMessageView dropDownMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMessage2 == null) {
        break missingId;
      }

      id = 2131363003;
      BannerWithActionView banner2 = ViewBindings.findChildViewById(rootView, id);
      if (banner2 == null) {
        break missingId;
      }

      id = 2131363251;
      // The included layout is found as a plain View and then handed to its own binding's bind.
      // Nothing here catches an exception from that call, so a failure inside it propagates out of
      // this method.
      View emptyBag = ViewBindings.findChildViewById(rootView, id);
      if (emptyBag == null) {
        break missingId;
      }
      LayoutNorthStarEmptyBagBinding binding_emptyBag = LayoutNorthStarEmptyBagBinding.bind(emptyBag);

      id = 2131363671;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Same pattern as emptyBag: find the plain View, then wrap it in its nested binding.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = 2131363808;
      Button checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = 2131363809;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363811;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363825;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131363833;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Same pattern as emptyBag, for the shimmer sub-layout.
      ShimmerMyBagBinding binding_shimmer = ShimmerMyBagBinding.bind(shimmer);

      id = 2131364207;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364252;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = 2131364319;
      Group secondaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      id = 2131364353;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364358;
      NestedScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = 2131364459;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131364514;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131364702;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364910;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365024;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131365028;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = 2131365198;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131365756;
      BrongaSecureWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = 2131365768;
      Group footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      id = 2131365769;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131365771;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so each argument meets the
      // constructor's @NonNull contract; the root cast is the only unchecked step.
      return new FragmentMyBagNorthStarBinding((ConstraintLayout) rootView, banner,
          dropDownMessage, divider, actionButton, composeView, dropDownMessage2, banner2,
          binding_emptyBag, binding_loader, checkoutButton, contentLayout, footerLayout,
          contentGroup, binding_shimmer, recyclerView, recyclerView2, secondaryGroup, scrollView,
          scrollView2, frameLayout, coordinatorLayout, titleText, subtitleText, priceText,
          totalText, noteText, webView, footerGroup, tabLayout, viewPager);
    }
    // Converts the numeric id left by the failed lookup into its full resource name, so the
    // message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
