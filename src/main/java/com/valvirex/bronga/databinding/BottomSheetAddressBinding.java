/*
 * Gives callers typed fields for a layout with a ConstraintLayout root. Two of those fields are
 * nested bindings: the shipToUpsButton and loader children are each found by id and passed to
 * their own binding's bind. inflate builds the layout from a fixed resource id without attaching
 * it, attaches it by hand if asked, and passes the root to bind. bind checks its eight children in
 * order and throws a NullPointerException naming the first missing id. An object is built only
 * when all eight are present.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;

public final class BottomSheetAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout buttonContainer;

  /**
   * Holds a LayoutShipToUpsButtonBinding built from the child found by id, so that child's inner
   * views are reached through this binding rather than through a plain View field.
   */
  @NonNull
  public final LayoutShipToUpsButtonBinding shipToUpsButton;

  @NonNull
  public final View divider;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  /**
   * Called only from bind, after every lookup has passed. subtitleText and titleText share a type,
   * so swapping them in the call would compile but bind the wrong views.
   */
  private BottomSheetAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull ConstraintLayout buttonContainer,
      @NonNull LayoutShipToUpsButtonBinding shipToUpsButton, @NonNull View divider,
      @NonNull LoaderBinding loader, @NonNull BottomSheetDialogFragmentHeader header) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.buttonContainer = buttonContainer;
    this.shipToUpsButton = shipToUpsButton;
    this.divider = divider;
    this.loader = loader;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddressBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately, so the returned
    // view is always this layout's root.
    View root = inflater.inflate(2131558463, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddressBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      id = 2131362180;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131362385;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362386;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362875;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = 2131362884;
      View shipToUpsButton = ViewBindings.findChildViewById(rootView, id);
      if (shipToUpsButton == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind never receives null from here. A
      // missing button child takes the same break as any plain view.
      LayoutShipToUpsButtonBinding binding_shipToUpsButton = LayoutShipToUpsButtonBinding.bind(shipToUpsButton);

      id = 2131362979;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This uses the same id as the loader lookups in the other bindings here, so each of these
      // layouts must give its loader child that one id.
      id = 2131363671;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = 2131365623;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast last, so a wrong root type
      // is reported only when every child is present.
      return new BottomSheetAddressBinding((ConstraintLayout) rootView, fragmentContainer,
          subtitleText, titleText, buttonContainer, binding_shipToUpsButton, divider,
          binding_loader, header);
    }
    // id holds the value set just before the failed lookup, which is what makes the message name
    // the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
