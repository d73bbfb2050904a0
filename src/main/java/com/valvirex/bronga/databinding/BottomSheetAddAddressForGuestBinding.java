/*
 * Wraps the bottom_sheet_add_address_for_guest layout: a header, a scroll view, a fragment
 * container, a title, a continue button, a remember checkbox, a message view, an overlay, a loader
 * and a ship-to section. The loader and the ship-to section are included layouts, so bind finds
 * their root views and wraps each in its own binding type. As in the other bottom sheets, the root
 * is kept both as root and as contentLayout. Any absent child makes bind throw with that child's
 * resource name.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.common.ui.view.DropDownMessageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetAddAddressForGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final CheckBox rememberCheckBox;

  /**
   * A nested binding built from the included section's root view; the section's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutShipToUpsSectionBinding shipToUpsSection;

  @NonNull
  public final DropDownMessageView messageView;

  @NonNull
  public final View overlay;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  private BottomSheetAddAddressForGuestBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull TextView titleText, @NonNull Button continueButton,
      @NonNull CheckBox rememberCheckBox, @NonNull LayoutShipToUpsSectionBinding shipToUpsSection,
      @NonNull DropDownMessageView messageView, @NonNull View overlay,
      @NonNull LoaderBinding loader, @NonNull NestedScrollView scrollView,
      @NonNull BottomSheetDialogFragmentHeader header) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.titleText = titleText;
    this.continueButton = continueButton;
    this.rememberCheckBox = rememberCheckBox;
    this.shipToUpsSection = shipToUpsSection;
    this.messageView = messageView;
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
  public static BottomSheetAddAddressForGuestBinding inflateAttachToParent(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_add_address_for_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddAddressForGuestBinding bind(@NonNull View rootView) {
    // The root view doubles as the content layout; the first missing child ends the lookups.
    int id;
    missingId: {
      // Taken straight from rootView with no lookup, so it never triggers the missing-id path; a
      // root that is not a ConstraintLayout fails here with ClassCastException instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.rememberCheckBox;
      CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = R.id.shipToUpsSection;
      // Found as a plain View because only the included section's root is needed here;
      // LayoutShipToUpsSectionBinding.bind then builds the nested binding from it.
      View shipToUpsSection = ViewBindings.findChildViewById(rootView, id);
      if (shipToUpsSection == null) {
        break missingId;
      }
      LayoutShipToUpsSectionBinding binding_shipToUpsSection = LayoutShipToUpsSectionBinding.bind(shipToUpsSection);

      id = R.id.messageView;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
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

      // The scroll view is found by guestScrollView rather than by its field name, so renaming
      // that id in the layout must be matched here or bind throws for it.
      id = R.id.guestScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.header;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which matches the constructor's NonNull
      // contract.
      return new BottomSheetAddAddressForGuestBinding((ConstraintLayout) rootView, contentLayout,
          fragmentContainer, titleText, continueButton, rememberCheckBox,
          binding_shipToUpsSection, messageView, overlay, binding_loader, scrollView, header);
    }
    // id is left at the first lookup that failed, so the message names that view and none of the
    // views after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomSheetAddAddressForGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflateAttachToParent(inflater, null, false);
  }
}
