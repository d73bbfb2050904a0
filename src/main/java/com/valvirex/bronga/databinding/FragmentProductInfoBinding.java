/*
 * Binds the views of the fragment_product_info layout to typed final fields, so callers reach them
 * without their own lookups. inflate builds the view tree and passes its root to bind. bind checks
 * each required child by id in a fixed order, then either returns a filled instance or throws
 * naming the first id it could not find. The included action-bar view is kept as an
 * ActionBarProductDetailBinding rather than a plain view.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProductInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ActionBarProductDetailBinding actionBarProductDetail;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  private FragmentProductInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull Toolbar toolbar,
      @NonNull ActionBarProductDetailBinding actionBarProductDetail,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.actionBarProductDetail = actionBarProductDetail;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it, and false stops
    // the inflater from attaching it. Attaching is done by the addView below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.nestedScrollView;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another type throws ClassCastException rather than taking the missing-view path.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.product_info_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.actionBarProductDetail;
      View actionBarProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (actionBarProductDetail == null) {
        break missingId;
      }
      ActionBarProductDetailBinding binding_actionBarProductDetail = ActionBarProductDetailBinding.bind(actionBarProductDetail);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException, not with the missing-view error.
      return new FragmentProductInfoBinding((ConstraintLayout) rootView, nestedScrollView, toolbar,
          binding_actionBarProductDetail, recyclerView, textView);
    }
    // Only reached through a break, so id names the first null lookup: if both
    // product_info_toolbar and textView are absent, only product_info_toolbar appears in the
    // message, in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
