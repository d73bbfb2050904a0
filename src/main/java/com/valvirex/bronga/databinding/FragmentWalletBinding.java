/*
 * Wraps the wallet screen layout, whose ConstraintLayout root holds a coordinator, a swipe-refresh
 * list, a toolbar, a view stub, an overlay and an included loader. inflate always goes through
 * bind, which checks seven required ids in a fixed order and throws on the first one absent. The
 * loader is exposed as its own nested binding rather than as a plain view, so callers reach its
 * children through loader.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.toolbar.GapToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final View overlay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final GapToolbar toolbar;

  @NonNull
  public final ViewStub viewStub;

  private FragmentWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout container,
      @NonNull LoaderBinding loader, @NonNull View overlay, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull GapToolbar toolbar,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.container = container;
    this.loader = loader;
    this.overlay = overlay;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields layout params from parent but returns the layout
    // root, which bind requires. Attaching follows separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.loader;
      // The included layout's root is fetched as a plain View and wrapped right away by
      // LoaderBinding.bind, so that nested binding is built before the remaining five ids are
      // checked.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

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

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The toolbar field is filled from the actionBar id; the field name and the id differ, so
      // renaming either one in the layout must keep this lookup in step.
      id = R.id.actionBar;
      GapToolbar toolbar = (GapToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // overlay stays an untyped View because only View methods are needed from it; any view type
      // with this id satisfies the lookup.
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The same root object is passed twice below, as rootView and as container. getRoot and the
      // container field therefore return one view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new FragmentWalletBinding(container, coordinator, container,
          binding_loader, overlay, recyclerView, swipeRefresh, toolbar, viewStub);
    }
    // For example, if swipeRefresh is absent, coordinator, loader, recyclerView and viewStub are
    // found first, then the break lands here with swipeRefresh's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
