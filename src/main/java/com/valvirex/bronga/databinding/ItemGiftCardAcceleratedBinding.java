/*
 * Gives typed access to the two required children of the item_gift_card_accelerated layout, a
 * RecyclerView and a Button, under a LinearLayout root. Both inflate overloads end in bind. bind
 * looks each id up below the root in a fixed order, then either builds the binding or throws a
 * NullPointerException that names the first id it could not find.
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

/** Binding of layout/item_gift_card_accelerated.xml. */
public final class ItemGiftCardAcceleratedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerGiftCards;

  @NonNull
  public final android.widget.Button buttonAddOrEditGiftCard;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private ItemGiftCardAcceleratedBinding(@NonNull LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerGiftCards, @NonNull android.widget.Button buttonAddOrEditGiftCard) {
    this.rootView = rootView;
    this.recyclerGiftCards = recyclerGiftCards;
    this.buttonAddOrEditGiftCard = buttonAddOrEditGiftCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCardAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCardAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind gets the view whose children it must find. The parent still supplies layout params, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_gift_card_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCardAcceleratedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id, so the
    // message below names exactly that view.
    missingId: {
      id = R.id.recyclerGiftCards;
      androidx.recyclerview.widget.RecyclerView recyclerGiftCards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGiftCards == null) {
        break missingId;
      }
      id = R.id.buttonAddOrEditGiftCard;
      android.widget.Button buttonAddOrEditGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddOrEditGiftCard == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemGiftCardAcceleratedBinding((LinearLayout) rootView, recyclerGiftCards, buttonAddOrEditGiftCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
