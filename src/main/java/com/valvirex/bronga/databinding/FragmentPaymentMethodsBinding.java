/*
 * Maps the fragment_payment_methods layout onto typed fields: a RecyclerView, an action button,
 * title and subtitle texts, a toolbar, a loader, two divider views, and the ConstraintLayout
 * helpers Barrier, Group and Guideline. The inflate overloads build the view tree and delegate to
 * bind. bind walks eleven ids in a set order and either returns a complete binding or throws a
 * NullPointerException that names the first id it could not find. Field names do not always match
 * ids: titleView and viewLine come from payment_title_view and payment_view_line, so renaming a
 * field leaves the ids that are searched unchanged.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.toolbar.GapToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier, Group and Guideline are ConstraintLayout helper views. They still sit in the view
   * tree with ids, which is how bind finds them like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button button;

  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideline;

  /**
   * A nested LoaderBinding built over the loader child view, not the view itself.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final GapToolbar toolbar;

  @NonNull
  public final View viewLine;

  /**
   * Only reachable through bind, which guarantees that every argument was found before
   * construction.
   */
  private FragmentPaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Button button, @NonNull Group group,
      @NonNull Guideline guideline, @NonNull LoaderBinding loader,
      @NonNull RecyclerView recyclerView, @NonNull View separator, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull GapToolbar toolbar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.button = button;
    this.group = group;
    this.guideline = guideline;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call, and attaching is left to the addView below.
    // Passing attachToParent true with a null parent throws there.
    @NonNull View root = inflater.inflate(R.layout.fragment_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several ids are missing, the exception reports the
    // earliest one in this sequence.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The id is payment_title_view even though the field is titleView.
      id = R.id.payment_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Resolved from payment_view_line, and typed as a plain View, so any view class with that id
      // is accepted.
      id = R.id.payment_view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here.
      return new FragmentPaymentMethodsBinding((ConstraintLayout) rootView, barrier, button, group,
          guideline, binding_loader, recyclerView, separator, titleView, subtitleView, toolbar,
          viewLine);
    }
    // id still holds the id that failed, which getResourceName turns into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
