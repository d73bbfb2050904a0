/*
 * Gives typed access to the four TextViews of an address block: name, first address line,
 * city-state-zip and phone. inflate builds the view tree from
 * R.layout.item_my_orders_visual_address and passes its root to bind. bind can also be called
 * directly on an existing view whose descendants carry the same ids. Either way the object only
 * keeps references, so it must be used with the view it was bound to.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/item_my_orders_visual_address.xml. */
public final class ItemMyOrdersVisualAddressBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textName;

  @NonNull
  public final android.widget.TextView textAddress1;

  @NonNull
  public final android.widget.TextView textCityStateZip;

  @NonNull
  public final android.widget.TextView textPhone;

  /**
   * Only bind calls this constructor, and only after confirming every argument is non-null.
   */
  private ItemMyOrdersVisualAddressBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textName, @NonNull android.widget.TextView textAddress1, @NonNull android.widget.TextView textCityStateZip, @NonNull android.widget.TextView textPhone) {
    this.rootView = rootView;
    this.textName = textName;
    this.textAddress1 = textAddress1;
    this.textCityStateZip = textCityStateZip;
    this.textPhone = textPhone;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_orders_visual_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches inside rootView's children, so a view whose id sits only on the
      // root itself would not be found.
      android.widget.TextView textName = ViewBindings.findChildViewById(rootView, R.id.textName);
      if (textName == null) {
        id = R.id.textName;
        break missingId;
      }
      android.widget.TextView textAddress1 = ViewBindings.findChildViewById(rootView, R.id.textAddress1);
      if (textAddress1 == null) {
        id = R.id.textAddress1;
        break missingId;
      }
      android.widget.TextView textCityStateZip = ViewBindings.findChildViewById(rootView, R.id.textCityStateZip);
      if (textCityStateZip == null) {
        id = R.id.textCityStateZip;
        break missingId;
      }
      android.widget.TextView textPhone = ViewBindings.findChildViewById(rootView, R.id.textPhone);
      if (textPhone == null) {
        id = R.id.textPhone;
        break missingId;
      }
      // The cast assumes the layout's root element is a LinearLayout; any other root type makes
      // this throw ClassCastException.
      return new ItemMyOrdersVisualAddressBinding((android.widget.LinearLayout) rootView, textName, textAddress1, textCityStateZip, textPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
