/*
 * Holds typed references to the six views of the item_review_shipping_collapsed_accelerated
 * layout: a LinearLayout root with three TextViews, an edit Button and a RecyclerView. Either
 * inflate overload creates the layout and hands its root to bind. bind finds each child by id,
 * throws as soon as one is absent, and otherwise casts all of them and stores them in final
 * fields. After construction, callers reach the tree through getRoot and the public fields.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_review_shipping_collapsed_accelerated.xml. */
public final class ItemReviewShippingCollapsedAcceleratedBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of another type
   * fails with ClassCastException instead of being stored.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textShippingMethodTitle;

  @NonNull
  public final android.widget.Button buttonEditShippingMethod;

  @NonNull
  public final android.widget.TextView textShippingGetItBy;

  @NonNull
  public final android.widget.TextView textSelectedShippingMethod;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerShippingProductCards;

  private ItemReviewShippingCollapsedAcceleratedBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textShippingMethodTitle, @NonNull android.widget.Button buttonEditShippingMethod, @NonNull android.widget.TextView textShippingGetItBy, @NonNull android.widget.TextView textSelectedShippingMethod, @NonNull androidx.recyclerview.widget.RecyclerView recyclerShippingProductCards) {
    this.rootView = rootView;
    this.textShippingMethodTitle = textShippingMethodTitle;
    this.buttonEditShippingMethod = buttonEditShippingMethod;
    this.textShippingGetItBy = textShippingGetItBy;
    this.textSelectedShippingMethod = textSelectedShippingMethod;
    this.recyclerShippingProductCards = recyclerShippingProductCards;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewShippingCollapsedAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewShippingCollapsedAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is forced to false. The root therefore receives layout
    // params generated from the parent, but joins it only through the explicit addView below. In
    // both cases bind then runs on the returned root.
    View root = inflater.inflate(R.layout.item_review_shipping_collapsed_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewShippingCollapsedAcceleratedBinding bind(@NonNull View rootView) {
    // Lookups run in field order and each throws before the next is tried. When several ids are
    // absent, only the first in the order textShippingMethodTitle, buttonEditShippingMethod and so
    // on is named, by its full resource name, in the NullPointerException message.
    View textShippingMethodTitle = rootView.findViewById(R.id.textShippingMethodTitle);
    if (textShippingMethodTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textShippingMethodTitle));
    }
    View buttonEditShippingMethod = rootView.findViewById(R.id.buttonEditShippingMethod);
    if (buttonEditShippingMethod == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonEditShippingMethod));
    }
    View textShippingGetItBy = rootView.findViewById(R.id.textShippingGetItBy);
    if (textShippingGetItBy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textShippingGetItBy));
    }
    View textSelectedShippingMethod = rootView.findViewById(R.id.textSelectedShippingMethod);
    if (textSelectedShippingMethod == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSelectedShippingMethod));
    }
    View recyclerShippingProductCards = rootView.findViewById(R.id.recyclerShippingProductCards);
    if (recyclerShippingProductCards == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerShippingProductCards));
    }
    // Each found View is cast to its field type here. If an id is present but on a view of another
    // class, such as a plain TextView under buttonEditShippingMethod, this throws
    // ClassCastException instead of the missing-view error.
    return new ItemReviewShippingCollapsedAcceleratedBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) textShippingMethodTitle, (android.widget.Button) buttonEditShippingMethod, (android.widget.TextView) textShippingGetItBy, (android.widget.TextView) textSelectedShippingMethod, (androidx.recyclerview.widget.RecyclerView) recyclerShippingProductCards);
  }
}
