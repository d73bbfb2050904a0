/*
 * Binds the accelerated edit-address bottom sheet. inflate inflates the layout detached,
 * optionally adds it to a parent, and calls bind. bind casts the root, finds ten required children
 * by id, and wraps two of them, the loader and the ship-to section, in their own sub-bindings
 * before calling the private constructor. The root is passed to the constructor twice, so the
 * layout field and getRoot return the same ConstraintLayout. Any missing child ends bind with a
 * NullPointerException naming its resource.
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

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.common.ui.view.DropDownMessageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetEditAddressAcceleratedBinding implements ViewBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Button secondaryButton;

  /**
   * Set from the same argument as root, so it is the root view itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * A sub-binding created from the child under the ship-to section id, not a plain view.
   */
  @NonNull
  public final LayoutShipToUpsSectionBinding shipToUpsSection;

  @NonNull
  public final DropDownMessageView dropDownMessage;

  @NonNull
  public final View view;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  /**
   * Parameter order must match bind's final call, where the root appears as both rootView and
   * layout. The compiler cannot tell the two Button parameters apart.
   */
  private BottomSheetEditAddressAcceleratedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull Button button, @NonNull Button secondaryButton,
      @NonNull ConstraintLayout innerLayout,
      @NonNull LayoutShipToUpsSectionBinding shipToUpsSection,
      @NonNull DropDownMessageView dropDownMessage, @NonNull View view,
      @NonNull LoaderBinding loader, @NonNull NestedScrollView scrollView,
      @NonNull BottomSheetDialogFragmentHeader header) {
    this.root = rootView;
    this.button = button;
    this.innerLayout = innerLayout;
    this.loader = loader;
    this.scrollView = scrollView;
    this.fragmentContainer = fragmentContainer;
    this.secondaryButton = secondaryButton;
    this.layout = layout;
    this.shipToUpsSection = shipToUpsSection;
    this.dropDownMessage = dropDownMessage;
    this.view = view;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public static BottomSheetEditAddressAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditAddressAcceleratedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(2131558469, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditAddressAcceleratedBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException at once. The sibling bindings cast only at the end.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    int id;
    // id is assigned before every search, so the exception after the block names the child that
    // was absent.
    missingId: {
      id = 2131362178;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131362462;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362473;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362784;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = 2131362884;
      // Found as a plain View because LayoutShipToUpsSectionBinding wraps it. The null check
      // guards the bind call that follows.
      View shipToUpsSection = ViewBindings.findChildViewById(rootView, id);
      if (shipToUpsSection == null) {
        break missingId;
      }
      // Only the sub-binding is kept; the raw view is not stored.
      LayoutShipToUpsSectionBinding binding_shipToUpsSection = LayoutShipToUpsSectionBinding.bind(shipToUpsSection);

      id = 2131362999;
      DropDownMessageView dropDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMessage == null) {
        break missingId;
      }

      id = 2131363018;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The pickup and FenneZo bindings use this same loader id. It is wrapped only after the null
      // check.
      id = 2131363671;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = 2131364343;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131365623;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // layout is passed twice: once as the root and once for the layout field.
      return new BottomSheetEditAddressAcceleratedBinding(layout, layout, fragmentContainer,
          button, secondaryButton, innerLayout, binding_shipToUpsSection, dropDownMessage, view,
          binding_loader, scrollView, header);
    }
    // Reached only through a break from the block above. The failing id's resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
