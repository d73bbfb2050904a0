/*
 * Wraps the item_cancel_gift_card layout, giving typed access to its gift-card and amount text
 * views over a LinearLayout root. Either inflate overload creates the tree and passes it to bind.
 * bind looks up both children in order and returns the holder, or throws a NullPointerException
 * naming the first id not found.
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

/** Binding of layout/item_cancel_gift_card.xml. */
public final class ItemCancelGiftCardBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textGiftCard;

  @NonNull
  public final android.widget.TextView textAmount;

  private ItemCancelGiftCardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textGiftCard, @NonNull android.widget.TextView textAmount) {
    this.rootView = rootView;
    this.textGiftCard = textGiftCard;
    this.textAmount = textAmount;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the root rather than parent. The later addView attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cancel_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelGiftCardBinding bind(@NonNull View rootView) {
    int id;
    // If textGiftCard is missing, its id is reported and textAmount is never looked up. The
    // labeled block keeps one throw site for both cases.
    missingId: {
      android.widget.TextView textGiftCard = ViewBindings.findChildViewById(rootView, R.id.textGiftCard);
      if (textGiftCard == null) {
        id = R.id.textGiftCard;
        break missingId;
      }
      android.widget.TextView textAmount = ViewBindings.findChildViewById(rootView, R.id.textAmount);
      if (textAmount == null) {
        id = R.id.textAmount;
        break missingId;
      }
      return new ItemCancelGiftCardBinding((android.widget.LinearLayout) rootView, textGiftCard, textAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
