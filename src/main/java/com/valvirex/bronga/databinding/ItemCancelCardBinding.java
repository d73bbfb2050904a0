/*
 * Wraps the item_cancel_card layout, exposing its brand-card and total text views over a
 * LinearLayout root. inflate builds the tree and calls bind, which finds both children by id. bind
 * throws a NullPointerException naming the first missing one and otherwise constructs the holder.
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

/** Binding of layout/item_cancel_card.xml. */
public final class ItemCancelCardBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textBrandCard;

  @NonNull
  public final android.widget.TextView textTotal;

  private ItemCancelCardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textBrandCard, @NonNull android.widget.TextView textTotal) {
    this.rootView = rootView;
    this.textBrandCard = textBrandCard;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the root as the return value while parent supplies layout params.
    // Attaching happens through addView only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_cancel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelCardBinding bind(@NonNull View rootView) {
    int id;
    // A null result records that id and leaves the block, so textTotal is only looked up once
    // textBrandCard is found.
    missingId: {
      android.widget.TextView textBrandCard = ViewBindings.findChildViewById(rootView, R.id.textBrandCard);
      if (textBrandCard == null) {
        id = R.id.textBrandCard;
        break missingId;
      }
      android.widget.TextView textTotal = ViewBindings.findChildViewById(rootView, R.id.textTotal);
      if (textTotal == null) {
        id = R.id.textTotal;
        break missingId;
      }
      return new ItemCancelCardBinding((android.widget.LinearLayout) rootView, textBrandCard, textTotal);
    }
    // getResourceName gives the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
