/*
 * Binds one facet entry from R.layout.item_elevated_plp_facet: a FrameLayout root holding a
 * MaterialButton. inflate creates the view and calls bind. bind requires the facetButton child and
 * wraps the root, or throws naming facetButton when it is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.button.MaterialButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One button of the product list's facet bar, in a frame the adapter sizes.
 */
public final class ItemElevatedPlpFacetBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's root tag must be that class or a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lookup assigns to MaterialButton, so the view at facetButton must be that class; another
   * button type fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton facetButton;

  private ItemElevatedPlpFacetBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton facetButton) {
    this.rootView = rootView;
    this.facetButton = facetButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElevatedPlpFacetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElevatedPlpFacetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added through addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_elevated_plp_facet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElevatedPlpFacetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // One required child; a layout without it ends in the exception below with facetButton's
      // resource name.
      id = R.id.facetButton;
      MaterialButton facetButton = ViewBindings.findChildViewById(rootView, id);
      if (facetButton == null) {
        break missingId;
      }

      return new ItemElevatedPlpFacetBinding((FrameLayout) rootView, facetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
