/*
 * Binds the account security layout: a ConstraintLayout root with two stroke buttons, three text
 * views, a list, a scroll view, a toolbar and an included loader. bind resolves twelve ids in a
 * fixed order and casts each view it finds to its declared type. It wraps the loader include in
 * LoaderBinding and then builds the holder. The first missing id aborts the walk with a
 * NullPointerException that names it. inflate creates the layout and feeds its root to bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.button.ButtonStrokeComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonStrokeComponent primaryButton;

  @NonNull
  public final ButtonStrokeComponent secondaryButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Wraps the root of the included loader; its inner views are reached through this binding.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GapToolbar toolbar;

  /**
   * The two ButtonStrokeComponent parameters and the three TextView parameters share types, so
   * their order must match the call in bind, or views end up in the wrong fields with no compile
   * error.
   */
  private FragmentAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonStrokeComponent primaryButton, @NonNull ButtonStrokeComponent secondaryButton,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LoaderBinding loader,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView descriptionText, @NonNull TextView detailText,
      @NonNull TextView titleText, @NonNull GapToolbar toolbar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.coordinatorLayout = coordinatorLayout;
    this.loader = loader;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.descriptionText = descriptionText;
    this.detailText = detailText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root rather than the parent is returned for
    // bind; attaching needs a non-null parent.
    View root = inflater.inflate(2131558618, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSecurityBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that a break leaves it naming the view that was not found.
    int id;
    // Left early with the id of the first required view that is missing.
    missingId: {
      id = 2131362381;
      ButtonStrokeComponent primaryButton = (ButtonStrokeComponent) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362463;
      ButtonStrokeComponent secondaryButton = (ButtonStrokeComponent) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362831;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362846;
      // No cast is applied, because the field is a plain View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The same id as the coordinator in the account binding; here too it is cast to
      // CoordinatorLayout.
      id = 2131362898;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131363671;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader binding is created only after its root view was found.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = 2131363864;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364213;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364900;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131364901;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131364999;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365255;
      // The id 2131365255 is also looked up as the toolbar in the add-card and FragmentMelteNex
      // bindings; the latter casts it to ConstraintLayout, so the GapToolbar cast holds only for
      // this layout's view.
      GapToolbar toolbar = (GapToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a ConstraintLayout throws ClassCastException
      // even though every child was found.
      return new FragmentAccountSecurityBinding((ConstraintLayout) rootView, primaryButton,
          secondaryButton, contentLayout, divider, coordinatorLayout, binding_loader, scrollView,
          recyclerView, descriptionText, detailText, titleText, toolbar);
    }
    // Only a break reaches this point; the missing id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
