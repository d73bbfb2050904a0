/*
 * Binds the account screen layout: a ConstraintLayout root that holds plain views plus several
 * included layouts, each wrapped in its own binding class. bind walks fourteen ids in a fixed
 * order. For a plain child it keeps the view it found; for an include it passes the found view to
 * that include's own bind and keeps the result. The first id with no matching view stops the walk
 * and is reported by name in a NullPointerException, so a binding that is returned has every field
 * set. inflate is the entry point when the layout still has to be created.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for an included layout; its inner views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ItemAccountRedesignHeaderComponentBinding accountHeaderInclude;

  @NonNull
  public final MaterialCardView accountDetailsCardView;

  @NonNull
  public final CoordinatorLayout accountDetailsCoordinatorLayout;

  @NonNull
  public final RecyclerView accountDetailsFirstListRv;

  @NonNull
  public final Barrier accountDetailsFirstListRvBarrier;

  @NonNull
  public final ConstraintLayout accountDetailsMainContentCl;

  @NonNull
  public final LoaderBinding accountDetailsScLoaderInclude;

  @NonNull
  public final RecyclerView accountDetailsSecondListRv;

  /**
   * Declared only as View, so bind applies no cast and accepts a view of any type with this id.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final ShimmerCardBarclaysBinding shimmerCardBarclaysInclude;

  @NonNull
  public final ShimmerLoyaltyBinding shimmerLoyaltyInclude;

  @NonNull
  public final AccountPurchaseHistoryTileLayoutBinding shortcutPurchaseInclude;

  @NonNull
  public final ItemAccountRedesignLoyaltyComponentBinding showLoyaltySectionInclude;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Parameters follow the lookup order in bind rather than the field order. There are two
   * RecyclerView and two Barrier parameters, so swapping them would still compile but would put
   * the views in the wrong fields.
   */
  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountPurchaseHistoryTileLayoutBinding shortcutPurchaseInclude,
      @NonNull ItemAccountRedesignHeaderComponentBinding accountHeaderInclude,
      @NonNull ConstraintLayout accountDetailsMainContentCl,
      @NonNull ItemAccountRedesignLoyaltyComponentBinding showLoyaltySectionInclude,
      @NonNull Barrier topBarrier,
      @NonNull MaterialCardView accountDetailsCardView,
      @NonNull CoordinatorLayout accountDetailsCoordinatorLayout,
      @NonNull LoaderBinding accountDetailsScLoaderInclude,
      @NonNull Barrier accountDetailsFirstListRvBarrier,
      @NonNull RecyclerView accountDetailsFirstListRv,
      @NonNull RecyclerView accountDetailsSecondListRv,
      @NonNull View separatorView,
      @NonNull ShimmerCardBarclaysBinding shimmerCardBarclaysInclude,
      @NonNull ShimmerLoyaltyBinding shimmerLoyaltyInclude) {
    this.rootView = rootView;
    this.shortcutPurchaseInclude = shortcutPurchaseInclude;
    this.accountHeaderInclude = accountHeaderInclude;
    this.accountDetailsMainContentCl = accountDetailsMainContentCl;
    this.showLoyaltySectionInclude = showLoyaltySectionInclude;
    this.topBarrier = topBarrier;
    this.accountDetailsCardView = accountDetailsCardView;
    this.accountDetailsCoordinatorLayout = accountDetailsCoordinatorLayout;
    this.accountDetailsScLoaderInclude = accountDetailsScLoaderInclude;
    this.accountDetailsFirstListRvBarrier = accountDetailsFirstListRvBarrier;
    this.accountDetailsFirstListRv = accountDetailsFirstListRv;
    this.accountDetailsSecondListRv = accountDetailsSecondListRv;
    this.separatorView = separatorView;
    this.shimmerCardBarclaysInclude = shimmerCardBarclaysInclude;
    this.shimmerLoyaltyInclude = shimmerLoyaltyInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives a detached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root, which bind requires;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131558617, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Holds the id being searched for; after a break it is the one that was missing.
    int id;
    // Left early with the id of the first required view that is missing.
    missingId: {
      id = 2131361872;
      // The include's root view is found by the include's id, then handed to the include binding's
      // bind, which works only within that subtree.
      View shortcutPurchaseInclude = ViewBindings.findChildViewById(rootView, id);
      if (shortcutPurchaseInclude == null) {
        break missingId;
      }
      // The include is wrapped straight away, so its binding is built only after its root was
      // found and before the next lookup runs.
      AccountPurchaseHistoryTileLayoutBinding binding_shortcutPurchaseInclude = AccountPurchaseHistoryTileLayoutBinding.bind(shortcutPurchaseInclude);

      id = 2131361875;
      View accountHeaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (accountHeaderInclude == null) {
        break missingId;
      }
      ItemAccountRedesignHeaderComponentBinding binding_accountHeaderInclude = ItemAccountRedesignHeaderComponentBinding.bind(accountHeaderInclude);

      id = 2131361876;
      // If both earlier includes are found but this lookup returns null, the block is left with id
      // 2131361876 and the two nested bindings already built are dropped.
      ConstraintLayout accountDetailsMainContentCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsMainContentCl == null) {
        break missingId;
      }

      id = 2131361877;
      View showLoyaltySectionInclude = ViewBindings.findChildViewById(rootView, id);
      if (showLoyaltySectionInclude == null) {
        break missingId;
      }
      ItemAccountRedesignLoyaltyComponentBinding binding_showLoyaltySectionInclude = ItemAccountRedesignLoyaltyComponentBinding.bind(showLoyaltySectionInclude);

      id = 2131362277;
      Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = 2131362536;
      MaterialCardView accountDetailsCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsCardView == null) {
        break missingId;
      }

      id = 2131362898;
      CoordinatorLayout accountDetailsCoordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsCoordinatorLayout == null) {
        break missingId;
      }

      id = 2131363671;
      View accountDetailsScLoaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsScLoaderInclude == null) {
        break missingId;
      }
      // The same id, 2131363671, is looked up for the loader include in the security and add-card
      // bindings, and each of them wraps it in LoaderBinding.
      LoaderBinding binding_accountDetailsScLoaderInclude = LoaderBinding.bind(accountDetailsScLoaderInclude);

      id = 2131363694;
      Barrier accountDetailsFirstListRvBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsFirstListRvBarrier == null) {
        break missingId;
      }

      id = 2131364208;
      RecyclerView accountDetailsFirstListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsFirstListRv == null) {
        break missingId;
      }

      id = 2131364229;
      RecyclerView accountDetailsSecondListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsSecondListRv == null) {
        break missingId;
      }

      id = 2131364427;
      // A plain View lookup with no cast, matching the field's type.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131364458;
      View shimmerCardBarclaysInclude = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCardBarclaysInclude == null) {
        break missingId;
      }
      ShimmerCardBarclaysBinding binding_shimmerCardBarclaysInclude = ShimmerCardBarclaysBinding.bind(shimmerCardBarclaysInclude);

      id = 2131364469;
      View shimmerLoyaltyInclude = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoyaltyInclude == null) {
        break missingId;
      }
      ShimmerLoyaltyBinding binding_shimmerLoyaltyInclude = ShimmerLoyaltyBinding.bind(shimmerLoyaltyInclude);

      // All fourteen lookups succeeded by this point; the cast of rootView is the last check and
      // throws ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentAccountBinding((ConstraintLayout) rootView,
          binding_shortcutPurchaseInclude, binding_accountHeaderInclude,
          accountDetailsMainContentCl, binding_showLoyaltySectionInclude, topBarrier,
          accountDetailsCardView, accountDetailsCoordinatorLayout,
          binding_accountDetailsScLoaderInclude, accountDetailsFirstListRvBarrier,
          accountDetailsFirstListRv, accountDetailsSecondListRv, separatorView,
          binding_shimmerCardBarclaysInclude, binding_shimmerLoyaltyInclude);
    }
    // Reached only through a break; the exception carries the resource name of the first id that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
