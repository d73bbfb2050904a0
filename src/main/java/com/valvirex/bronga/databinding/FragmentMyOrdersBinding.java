/*
 * Binds the orders screen layout to typed fields: a toolbar, banner, drop-down message, list,
 * loader sub-layout and two view stubs for alternate states. inflate loads the layout and passes
 * its root to bind. bind checks each required view in turn, wraps the loader view in its own
 * binding, and throws, naming the first id it cannot find. The stubs are bound as ViewStub
 * objects, so the screen's code inflates them later on its own.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.BannerWithActionView;
import com.valvirex.common.ui.view.DropDownMessageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerWithActionView banner;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DropDownMessageView dropDownMessage;

  /**
   * Nested binding built in bind from the plain view found under the loader id; the loader's
   * children are reached through it.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * ViewStub.inflate removes the stub from its parent and puts the inflated layout in its place,
   * so this reference never points to the inflated content.
   */
  @NonNull
  public final ViewStub emptyStateStub;

  /**
   * Handled like emptyStateStub: it is a separate stub that must also be present for bind to
   * succeed.
   */
  @NonNull
  public final ViewStub errorStateStub;

  @NonNull
  public final GapToolbar toolbar;

  @NonNull
  public final View divider;

  private FragmentMyOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerWithActionView banner, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull DropDownMessageView dropDownMessage, @NonNull LoaderBinding loader,
      @NonNull RecyclerView recyclerView, @NonNull ViewStub emptyStateStub,
      @NonNull ViewStub errorStateStub, @NonNull GapToolbar toolbar, @NonNull View divider) {
    this.rootView = rootView;
    this.banner = banner;
    this.coordinatorLayout = coordinatorLayout;
    this.dropDownMessage = dropDownMessage;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.emptyStateStub = emptyStateStub;
    this.errorStateStub = errorStateStub;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent if requested; parent must be non-null in
    // that case.
    View root = inflater.inflate(2131558674, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrdersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Any failed lookup breaks out of this block, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = 2131362275;
      BannerWithActionView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = 2131362898;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131362999;
      DropDownMessageView dropDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMessage == null) {
        break missingId;
      }

      id = 2131363671;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here unchanged.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = 2131364202;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364610;
      // A stub is found like any other view, but only while it is still in the hierarchy.
      ViewStub emptyStateStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateStub == null) {
        break missingId;
      }

      id = 2131364611;
      ViewStub errorStateStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStateStub == null) {
        break missingId;
      }

      id = 2131365255;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365607;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast to ConstraintLayout and
      // throws ClassCastException if it has another type.
      return new FragmentMyOrdersBinding((ConstraintLayout) rootView, banner, coordinatorLayout,
          dropDownMessage, binding_loader, recyclerView, emptyStateStub, errorStateStub, toolbar,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
