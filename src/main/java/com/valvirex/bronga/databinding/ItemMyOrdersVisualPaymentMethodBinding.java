/*
 * Binds a payment method row made of an icon ImageView and a label TextView inside a LinearLayout
 * root. inflate creates the row from R.layout.item_my_orders_visual_payment_method and forwards
 * its root to bind. bind looks up both views and either returns a holder with the two references
 * or throws, naming the first id it could not find.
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

/** Binding of layout/item_my_orders_visual_payment_method.xml. */
public final class ItemMyOrdersVisualPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imageIcon;

  @NonNull
  public final android.widget.TextView textPaymentMethod;

  private ItemMyOrdersVisualPaymentMethodBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageIcon, @NonNull android.widget.TextView textPaymentMethod) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textPaymentMethod = textPaymentMethod;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_orders_visual_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The result type is inferred from the declared variable. A view with this id that is not an
      // ImageView therefore fails with ClassCastException instead of producing null.
      android.widget.ImageView imageIcon = ViewBindings.findChildViewById(rootView, R.id.imageIcon);
      if (imageIcon == null) {
        id = R.id.imageIcon;
        break missingId;
      }
      android.widget.TextView textPaymentMethod = ViewBindings.findChildViewById(rootView, R.id.textPaymentMethod);
      if (textPaymentMethod == null) {
        id = R.id.textPaymentMethod;
        break missingId;
      }
      return new ItemMyOrdersVisualPaymentMethodBinding((android.widget.LinearLayout) rootView, imageIcon, textPaymentMethod);
    }
    // This point is reached only through break, so id is always assigned. For a row that lacks
    // only textPaymentMethod, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
