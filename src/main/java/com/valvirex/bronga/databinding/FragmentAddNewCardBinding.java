/*
 * Binds the add-card layout: a ConstraintLayout root with two FragmentContainerView hosts, two
 * list headers, a separator, a scroll view, a spacer view, a toolbar and an included loader. bind
 * looks up nine ids in order, wraps the loader include in LoaderBinding, and returns the holder
 * once all of them are found. The first id without a view ends the lookups with a
 * NullPointerException naming that id. inflate creates the layout and passes its root to bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.ItemGeneralListHeader;
import com.valvirex.common.ui.view.ItemGeneralListSeparator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAddNewCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A container that hosts a fragment; this binding only holds the container view and adds no
   * fragment to it.
   */
  @NonNull
  public final FragmentContainerView addNewCardAddressFragmentContainerView;

  @NonNull
  public final FragmentContainerView addNewCardCardFragmentContainerView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ItemGeneralListHeader billingAddressTitle;

  @NonNull
  public final ItemGeneralListSeparator listSeparator;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ItemGeneralListHeader savedPaymentTitle;

  @NonNull
  public final GapToolbar toolbar;

  /**
   * There are two FragmentContainerView parameters and two ItemGeneralListHeader parameters, so
   * the argument order from bind alone decides which field each view ends up in.
   */
  private FragmentAddNewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView addNewCardAddressFragmentContainerView,
      @NonNull ItemGeneralListHeader billingAddressTitle,
      @NonNull FragmentContainerView addNewCardCardFragmentContainerView,
      @NonNull ItemGeneralListSeparator listSeparator, @NonNull LoaderBinding loader,
      @NonNull ItemGeneralListHeader savedPaymentTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull View bottomSpace,
      @NonNull GapToolbar toolbar) {
    this.rootView = rootView;
    this.addNewCardAddressFragmentContainerView = addNewCardAddressFragmentContainerView;
    this.billingAddressTitle = billingAddressTitle;
    this.addNewCardCardFragmentContainerView = addNewCardCardFragmentContainerView;
    this.listSeparator = listSeparator;
    this.loader = loader;
    this.savedPaymentTitle = savedPaymentTitle;
    this.nestedScrollView = nestedScrollView;
    this.bottomSpace = bottomSpace;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, leaving the root detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned; when attaching, parent must not be
    // null.
    View root = inflater.inflate(2131558619, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewCardBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so a break leaves it at the missing view's
    // id.
    int id;
    // Left early with the id of the first required view that is missing.
    missingId: {
      id = 2131362178;
      FragmentContainerView addNewCardAddressFragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (addNewCardAddressFragmentContainerView == null) {
        break missingId;
      }

      id = 2131362294;
      // For example, if the address container is found but this header is not, id is 2131362294 at
      // the break and that resource's name is reported.
      ItemGeneralListHeader billingAddressTitle = (ItemGeneralListHeader) ViewBindings.findChildViewById(rootView, id);
      if (billingAddressTitle == null) {
        break missingId;
      }

      id = 2131362906;
      FragmentContainerView addNewCardCardFragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (addNewCardCardFragmentContainerView == null) {
        break missingId;
      }

      id = 2131363245;
      ItemGeneralListSeparator listSeparator = (ItemGeneralListSeparator) ViewBindings.findChildViewById(rootView, id);
      if (listSeparator == null) {
        break missingId;
      }

      id = 2131363671;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Wrapped only once the loader's root has been found.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = 2131364034;
      ItemGeneralListHeader savedPaymentTitle = (ItemGeneralListHeader) ViewBindings.findChildViewById(rootView, id);
      if (savedPaymentTitle == null) {
        break missingId;
      }

      id = 2131364357;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = 2131364444;
      // A plain View with no cast, matching the bottomSpace field's type.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = 2131365255;
      GapToolbar toolbar = (GapToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all nine children were found; a root of another type throws
      // ClassCastException.
      return new FragmentAddNewCardBinding((ConstraintLayout) rootView,
          addNewCardAddressFragmentContainerView, billingAddressTitle,
          addNewCardCardFragmentContainerView, listSeparator, binding_loader, savedPaymentTitle,
          nestedScrollView, bottomSpace, toolbar);
    }
    // Reached only via a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
