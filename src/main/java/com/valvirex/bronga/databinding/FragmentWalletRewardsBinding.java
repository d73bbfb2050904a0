/*
 * Wraps the wallet rewards layout: a ConstraintLayout root with a toolbar, a list, a view stub and
 * an included action bar exposed as a nested ActionBarProductDetailBinding. Both inflate overloads
 * end in bind, which resolves these four children in order and throws, naming the id, on the first
 * one missing.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWalletRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarProductDetailBinding actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewStub viewStub;

  private FragmentWalletRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarProductDetailBinding actionBar, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the layout root as the return value, which
    // bind expects. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletRewardsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is toolbar, recyclerView, viewStub, actionBar. id is reassigned before each
    // lookup, so it names whichever one was missing when the block is left early.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // actionBar is checked last and wrapped in its own binding only once the three plain views
      // have been found.
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarProductDetailBinding binding_actionBar = ActionBarProductDetailBinding.bind(actionBar);

      // The root is cast inline with no separate container field; a root of another type throws
      // ClassCastException here.
      return new FragmentWalletRewardsBinding((ConstraintLayout) rootView, binding_actionBar,
          recyclerView, toolbar, viewStub);
    }
    // If both viewStub and actionBar are absent, only viewStub is reported, since the block is
    // left at the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
