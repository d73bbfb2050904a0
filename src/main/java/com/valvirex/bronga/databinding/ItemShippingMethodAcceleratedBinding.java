/*
 * Holds typed references to the views of the item_shipping_method_accelerated layout, whose root
 * is a ConstraintLayout rather than a LinearLayout. The root contains a FrameLayout, an ImageView
 * and four TextViews for a method's name, price, get-it-by text and sign-in-or-join text. inflate
 * creates the layout and calls bind, which checks the six child ids in order. bind throws a
 * NullPointerException naming the first absent one, and otherwise casts and stores every view.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_shipping_method_accelerated.xml. */
public final class ItemShippingMethodAcceleratedBinding implements ViewBinding {
  /**
   * Returned by getRoot with the ConstraintLayout type. bind casts the given root to it, so a root
   * of another class raises ClassCastException once all the child checks pass.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * The view under layoutShipmentMethod must be a FrameLayout or one of its subclasses for the
   * final cast in bind to pass.
   */
  @NonNull
  public final android.widget.FrameLayout layoutShipmentMethod;

  @NonNull
  public final android.widget.ImageView imageShipmentMethodRadio;

  @NonNull
  public final android.widget.TextView textShipmentMethodName;

  @NonNull
  public final android.widget.TextView textShipmentMethodPrice;

  @NonNull
  public final android.widget.TextView textShipmentMethodGetItBy;

  @NonNull
  public final android.widget.TextView textShipmentMethodSignInOrJoin;

  private ItemShippingMethodAcceleratedBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.FrameLayout layoutShipmentMethod, @NonNull android.widget.ImageView imageShipmentMethodRadio, @NonNull android.widget.TextView textShipmentMethodName, @NonNull android.widget.TextView textShipmentMethodPrice, @NonNull android.widget.TextView textShipmentMethodGetItBy, @NonNull android.widget.TextView textShipmentMethodSignInOrJoin) {
    this.rootView = rootView;
    this.layoutShipmentMethod = layoutShipmentMethod;
    this.imageShipmentMethodRadio = imageShipmentMethodRadio;
    this.textShipmentMethodName = textShipmentMethodName;
    this.textShipmentMethodPrice = textShipmentMethodPrice;
    this.textShipmentMethodGetItBy = textShipmentMethodGetItBy;
    this.textShipmentMethodSignInOrJoin = textShipmentMethodSignInOrJoin;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingMethodAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingMethodAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, the explicit
    // addView below adds the root, so the returned binding always wraps the inflated
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_shipping_method_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingMethodAcceleratedBinding bind(@NonNull View rootView) {
    // The six lookups run in field order, layoutShipmentMethod first and
    // textShipmentMethodSignInOrJoin last. Each null throws at once, so the message names only the
    // earliest missing id.
    View layoutShipmentMethod = rootView.findViewById(R.id.layoutShipmentMethod);
    if (layoutShipmentMethod == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutShipmentMethod));
    }
    View imageShipmentMethodRadio = rootView.findViewById(R.id.imageShipmentMethodRadio);
    if (imageShipmentMethodRadio == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageShipmentMethodRadio));
    }
    View textShipmentMethodName = rootView.findViewById(R.id.textShipmentMethodName);
    if (textShipmentMethodName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textShipmentMethodName));
    }
    View textShipmentMethodPrice = rootView.findViewById(R.id.textShipmentMethodPrice);
    if (textShipmentMethodPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textShipmentMethodPrice));
    }
    View textShipmentMethodGetItBy = rootView.findViewById(R.id.textShipmentMethodGetItBy);
    if (textShipmentMethodGetItBy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textShipmentMethodGetItBy));
    }
    View textShipmentMethodSignInOrJoin = rootView.findViewById(R.id.textShipmentMethodSignInOrJoin);
    if (textShipmentMethodSignInOrJoin == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textShipmentMethodSignInOrJoin));
    }
    // Casting waits until every id is found, so a binding is never built from a partial set of
    // views.
    return new ItemShippingMethodAcceleratedBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.widget.FrameLayout) layoutShipmentMethod, (android.widget.ImageView) imageShipmentMethodRadio, (android.widget.TextView) textShipmentMethodName, (android.widget.TextView) textShipmentMethodPrice, (android.widget.TextView) textShipmentMethodGetItBy, (android.widget.TextView) textShipmentMethodSignInOrJoin);
  }
}
