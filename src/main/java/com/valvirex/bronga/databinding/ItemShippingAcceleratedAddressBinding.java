/*
 * Holds typed references to the nine views of the item_shipping_accelerated_address layout. These
 * are a LinearLayout root, an address title, an edit Button, and name, address and city-and-zip
 * texts, plus an inner LinearLayout, an ImageView and a message text whose ids share the Ups
 * prefix. inflate creates the layout and calls bind, which checks all eight child ids one by one
 * and throws a NullPointerException at the first that is missing. The views are cast and stored in
 * final public fields only when every lookup succeeds.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_shipping_accelerated_address.xml. */
public final class ItemShippingAcceleratedAddressBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textAddressTitle;

  @NonNull
  public final android.widget.Button buttonEditAddress;

  @NonNull
  public final android.widget.ImageView imageUpsLocation;

  @NonNull
  public final android.widget.TextView textUserName;

  @NonNull
  public final android.widget.TextView textAddress;

  @NonNull
  public final android.widget.TextView textCityAndZipCode;

  @NonNull
  public final android.widget.LinearLayout layoutUpsLocation;

  @NonNull
  public final android.widget.TextView textUpsMessage;

  private ItemShippingAcceleratedAddressBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textAddressTitle, @NonNull android.widget.Button buttonEditAddress, @NonNull android.widget.ImageView imageUpsLocation, @NonNull android.widget.TextView textUserName, @NonNull android.widget.TextView textAddress, @NonNull android.widget.TextView textCityAndZipCode, @NonNull android.widget.LinearLayout layoutUpsLocation, @NonNull android.widget.TextView textUpsMessage) {
    this.rootView = rootView;
    this.textAddressTitle = textAddressTitle;
    this.buttonEditAddress = buttonEditAddress;
    this.imageUpsLocation = imageUpsLocation;
    this.textUserName = textUserName;
    this.textAddress = textAddress;
    this.textCityAndZipCode = textCityAndZipCode;
    this.layoutUpsLocation = layoutUpsLocation;
    this.textUpsMessage = textUpsMessage;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingAcceleratedAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form supplies no parent, so the root is created without parent layout
    // params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingAcceleratedAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. Attachment is left to the addView
    // below, so bind always sees the new root rather than the parent.
    View root = inflater.inflate(R.layout.item_shipping_accelerated_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingAcceleratedAddressBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants. A null here throws immediately, so later
    // ids are not checked and the message names only textAddressTitle.
    View textAddressTitle = rootView.findViewById(R.id.textAddressTitle);
    if (textAddressTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textAddressTitle));
    }
    View buttonEditAddress = rootView.findViewById(R.id.buttonEditAddress);
    if (buttonEditAddress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonEditAddress));
    }
    View imageUpsLocation = rootView.findViewById(R.id.imageUpsLocation);
    if (imageUpsLocation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageUpsLocation));
    }
    View textUserName = rootView.findViewById(R.id.textUserName);
    if (textUserName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textUserName));
    }
    View textAddress = rootView.findViewById(R.id.textAddress);
    if (textAddress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textAddress));
    }
    View textCityAndZipCode = rootView.findViewById(R.id.textCityAndZipCode);
    if (textCityAndZipCode == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textCityAndZipCode));
    }
    // layoutUpsLocation is checked after the address texts and before textUpsMessage; if both are
    // missing, the error names layoutUpsLocation.
    View layoutUpsLocation = rootView.findViewById(R.id.layoutUpsLocation);
    if (layoutUpsLocation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutUpsLocation));
    }
    View textUpsMessage = rootView.findViewById(R.id.textUpsMessage);
    if (textUpsMessage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textUpsMessage));
    }
    // The root and layoutUpsLocation are both cast to LinearLayout here. A wrong type under any
    // id, such as an ImageView under textUserName, fails with ClassCastException even after all
    // presence checks have passed.
    return new ItemShippingAcceleratedAddressBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) textAddressTitle, (android.widget.Button) buttonEditAddress, (android.widget.ImageView) imageUpsLocation, (android.widget.TextView) textUserName, (android.widget.TextView) textAddress, (android.widget.TextView) textCityAndZipCode, (android.widget.LinearLayout) layoutUpsLocation, (android.widget.TextView) textUpsMessage);
  }
}
