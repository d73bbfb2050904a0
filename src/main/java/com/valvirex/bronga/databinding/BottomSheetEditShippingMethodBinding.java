/*
 * Binds the edit-shipping-method bottom sheet layout to typed fields, so callers reach its anchor
 * view, loader, fragment container and header without repeated lookups. Either inflate overload
 * builds the view tree and passes its root to bind, which resolves each required child by id in a
 * fixed order and stops at the first absent one. bind can also wrap a root inflated elsewhere. The
 * fields are final and set once, and no other state is kept.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetEditShippingMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchorView;

  /**
   * Nested binding for the included loader layout, built from the found child view, so the
   * loader's own views are reached through this field.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  private BottomSheetEditShippingMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorView, @NonNull LoaderBinding loader,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull BottomSheetDialogFragmentHeader header) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.loader = loader;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root gets no layout params from a
   * container.
   */
  @NonNull
  public static BottomSheetEditShippingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditShippingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for it, while the
    // attach itself happens in the next step; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_edit_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditShippingMethodBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Example: anchorView
    // found but loader absent leaves id at R.id.loader, so the message names the loader id.
    missingId: {
      id = R.id.anchorView;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new BottomSheetEditShippingMethodBinding((ConstraintLayout) rootView, anchorView,
          binding_loader, fragmentContainer, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
