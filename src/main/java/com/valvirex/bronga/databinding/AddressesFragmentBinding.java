/*
 * Wraps the addresses_fragment layout so callers reach its toolbar, list, action button, message
 * views, loader and two visibility groups through typed fields instead of repeated lookups. Both
 * inflate methods build the tree and hand it to bind, which locates every child and checks it. The
 * private constructor sets all fields once, so an instance always reflects one fixed view tree.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.toolbar.GapToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView addressesList;

  /**
   * contentGroup and errorGroup are ConstraintLayout groups, so setting visibility on one applies
   * it to every view the group references.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  /**
   * Holds a nested binding built from the included loader view rather than the view itself; reach
   * that view and its children through this binding.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final GapToolbar toolbar;

  private AddressesFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton actionButton, @NonNull RecyclerView addressesList,
      @NonNull Group contentGroup, @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull TextView messageText, @NonNull LoaderBinding loader, @NonNull Group errorGroup,
      @NonNull GapToolbar toolbar) {
    this.root = root;
    this.actionButton = actionButton;
    this.addressesList = addressesList;
    this.contentGroup = contentGroup;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.loader = loader;
    this.errorGroup = errorGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddressesFragmentBinding inflateAttachToParent(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent supply layout params
    // while attachment stays under this method's control; parent must not be null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.addresses_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view and skips every lookup after it.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.addressesList;
      RecyclerView addressesList = ViewBindings.findChildViewById(rootView, id);
      if (addressesList == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AddressesFragmentBinding((ConstraintLayout) rootView, actionButton, addressesList,
          contentGroup, titleText, iconImage, messageText, binding_loader, errorGroup, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so when only the toolbar
    // is absent the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AddressesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds getRoot somewhere.
    return inflateAttachToParent(inflater, null, false);
  }
}
