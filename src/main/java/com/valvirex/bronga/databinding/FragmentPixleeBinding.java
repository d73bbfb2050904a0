/*
 * Gives typed access to the two children of the fragment_pixlee layout: a ComposeView and a
 * LinearLayout. The inflate overloads build the tree and call bind, which requires both ids to be
 * present and throws a NullPointerException naming whichever is found missing first.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPixleeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Hosts Compose UI inside this view-based layout. The binding only hands the view over, and any
   * content is set elsewhere.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout pixlee;

  private FragmentPixleeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull LinearLayout pixlee) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.pixlee = pixlee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPixleeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPixleeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only via addView below, which needs a non-null
    // parent when attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.fragment_pixlee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPixleeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // compose_view is checked before pixlee, so if both are missing the exception names
    // compose_view.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.pixlee;
      LinearLayout pixlee = ViewBindings.findChildViewById(rootView, id);
      if (pixlee == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentPixleeBinding((ConstraintLayout) rootView, composeView, pixlee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
