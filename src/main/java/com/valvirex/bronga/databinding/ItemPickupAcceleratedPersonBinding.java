/*
 * Wraps the item_pickup_accelerated_person layout: a LinearLayout root with two text views and a
 * button. Inflation and binding follow the usual path: inflate creates the tree, bind finds the
 * three children by ID in order, and the result holds them as final fields. The first child that
 * cannot be found ends binding with a NullPointerException naming its ID.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/item_pickup_accelerated_person.xml. */
public final class ItemPickupAcceleratedPersonBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textUserName;

  @NonNull
  public final android.widget.TextView textCellphone;

  /**
   * Exposed only as a Button. Click handling is left to whoever holds the binding.
   */
  @NonNull
  public final android.widget.Button buttonEditPickupPerson;

  private ItemPickupAcceleratedPersonBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView textUserName, @NonNull android.widget.TextView textCellphone, @NonNull android.widget.Button buttonEditPickupPerson) {
    this.rootView = rootView;
    this.textUserName = textUserName;
    this.textCellphone = textCellphone;
    this.buttonEditPickupPerson = buttonEditPickupPerson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so no layout params are generated from the root's layout_ attributes.
   */
  @NonNull
  public static ItemPickupAcceleratedPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and then adds the view manually when asked. This way bind sees the
   * inflated root and not the parent; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemPickupAcceleratedPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pickup_accelerated_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupAcceleratedPersonBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed.
    int id;
    // Each break skips the constructor, so a binding is never built with a missing child.
    missingId: {
      id = R.id.textUserName;
      android.widget.TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }
      id = R.id.textCellphone;
      android.widget.TextView textCellphone = ViewBindings.findChildViewById(rootView, id);
      if (textCellphone == null) {
        break missingId;
      }
      id = R.id.buttonEditPickupPerson;
      android.widget.Button buttonEditPickupPerson = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditPickupPerson == null) {
        break missingId;
      }
      return new ItemPickupAcceleratedPersonBinding((LinearLayout) rootView, textUserName, textCellphone, buttonEditPickupPerson);
    }
    // The numeric ID is resolved to a readable name, such as one ending
    // "id/buttonEditPickupPerson".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
