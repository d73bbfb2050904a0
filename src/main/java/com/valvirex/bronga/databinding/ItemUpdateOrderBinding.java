/*
 * Holds typed references to the views of the item_update_order layout, so callers can fill in
 * product images, texts and the two radio buttons without looking them up again. Both inflate
 * overloads lead to bind. bind finds all ten child views by id in a fixed order and builds the
 * binding only when every one is present; otherwise it throws, naming the first one missing.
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

/** Binding of layout/item_update_order.xml. */
public final class ItemUpdateOrderBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imageProduct;

  @NonNull
  public final android.widget.ImageView imageLogo;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textSubtitle;

  @NonNull
  public final android.widget.TextView textColor;

  @NonNull
  public final android.widget.TextView textSize;

  @NonNull
  public final android.widget.TextView textQuantity;

  @NonNull
  public final android.widget.TextView textPrice;

  @NonNull
  public final android.widget.RadioButton radioReady;

  @NonNull
  public final android.widget.RadioButton radioBackordered;

  private ItemUpdateOrderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageProduct, @NonNull android.widget.ImageView imageLogo, @NonNull android.widget.TextView textTitle, @NonNull android.widget.TextView textSubtitle, @NonNull android.widget.TextView textColor, @NonNull android.widget.TextView textSize, @NonNull android.widget.TextView textQuantity, @NonNull android.widget.TextView textPrice, @NonNull android.widget.RadioButton radioReady, @NonNull android.widget.RadioButton radioBackordered) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.imageLogo = imageLogo;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textColor = textColor;
    this.textSize = textSize;
    this.textQuantity = textQuantity;
    this.textPrice = textPrice;
    this.radioReady = radioReady;
    this.radioBackordered = radioBackordered;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container and the caller must add it to a hierarchy.
   */
  @NonNull
  public static ItemUpdateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that suit it. attachToRoot is
    // always false, so inflate returns the layout's own root rather than parent, and attaching is
    // done below with addView.
    View root = inflater.inflate(R.layout.item_update_order, parent, false);
    // When attachToParent is true, parent must be non-null; the root is appended as parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateOrderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, while success returns
    // from inside it, so the code after the block runs only on failure.
    missingId: {
      android.widget.ImageView imageProduct = ViewBindings.findChildViewById(rootView, R.id.imageProduct);
      // Checks stop at the first absent view. For example, if imageProduct is found but imageLogo
      // is not, id becomes R.id.imageLogo and the remaining eight views are never searched.
      if (imageProduct == null) {
        id = R.id.imageProduct;
        break missingId;
      }
      android.widget.ImageView imageLogo = ViewBindings.findChildViewById(rootView, R.id.imageLogo);
      if (imageLogo == null) {
        id = R.id.imageLogo;
        break missingId;
      }
      android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
      if (textTitle == null) {
        id = R.id.textTitle;
        break missingId;
      }
      android.widget.TextView textSubtitle = ViewBindings.findChildViewById(rootView, R.id.textSubtitle);
      if (textSubtitle == null) {
        id = R.id.textSubtitle;
        break missingId;
      }
      android.widget.TextView textColor = ViewBindings.findChildViewById(rootView, R.id.textColor);
      if (textColor == null) {
        id = R.id.textColor;
        break missingId;
      }
      android.widget.TextView textSize = ViewBindings.findChildViewById(rootView, R.id.textSize);
      if (textSize == null) {
        id = R.id.textSize;
        break missingId;
      }
      android.widget.TextView textQuantity = ViewBindings.findChildViewById(rootView, R.id.textQuantity);
      if (textQuantity == null) {
        id = R.id.textQuantity;
        break missingId;
      }
      android.widget.TextView textPrice = ViewBindings.findChildViewById(rootView, R.id.textPrice);
      if (textPrice == null) {
        id = R.id.textPrice;
        break missingId;
      }
      android.widget.RadioButton radioReady = ViewBindings.findChildViewById(rootView, R.id.radioReady);
      if (radioReady == null) {
        id = R.id.radioReady;
        break missingId;
      }
      android.widget.RadioButton radioBackordered = ViewBindings.findChildViewById(rootView, R.id.radioBackordered);
      if (radioBackordered == null) {
        id = R.id.radioBackordered;
        break missingId;
      }
      return new ItemUpdateOrderBinding((android.widget.LinearLayout) rootView, imageProduct, imageLogo, textTitle, textSubtitle, textColor, textSize, textQuantity, textPrice, radioReady, radioBackordered);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
