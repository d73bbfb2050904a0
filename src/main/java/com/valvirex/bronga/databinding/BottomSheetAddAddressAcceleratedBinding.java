/*
 * Wraps the bottom_sheet_add_address_accelerated layout, giving typed access to a header, a scroll
 * view, a fragment container, cancel and save buttons, an overlay and a loader. Inflation always
 * passes through bind, which looks up each child by id and throws naming the first one absent. The
 * root view is stored twice, as the private root returned by getRoot and as the public
 * contentLayout.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetAddAddressAcceleratedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root, so a change made through either field shows in both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final View overlay;

  /**
   * A nested binding wrapped around the included loader view, built only after that view has been
   * found.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  private BottomSheetAddAddressAcceleratedBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Button cancelButton,
      @NonNull Button saveButton, @NonNull View overlay, @NonNull LoaderBinding loader,
      @NonNull NestedScrollView scrollView, @NonNull BottomSheetDialogFragmentHeader header) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.overlay = overlay;
    this.loader = loader;
    this.scrollView = scrollView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetAddAddressAcceleratedBinding inflateAttachToParent(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_add_address_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddAddressAcceleratedBinding bind(@NonNull View rootView) {
    // The root view doubles as the content layout; the first missing child ends the lookups.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.header;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The second cast repeats the first on the same rootView, which is why root and
      // contentLayout end up identical.
      return new BottomSheetAddAddressAcceleratedBinding((ConstraintLayout) rootView, contentLayout,
          fragmentContainer, cancelButton, saveButton, overlay, binding_loader, scrollView, header);
    }
    // id is left at the lookup that failed, and getResourceName resolves it to its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomSheetAddAddressAcceleratedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params are not derived from a container and the view
    // stays detached until the caller adds it.
    return inflateAttachToParent(inflater, null, false);
  }
}
