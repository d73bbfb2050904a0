/*
 * Wraps the item_review_shipping_accelerated layout: a LinearLayout root with a title text and two
 * RecyclerViews. inflate creates the tree and passes it to bind. bind finds each child with
 * View.findViewById, checks it straight away, and casts all three to their declared types only
 * when building the binding. Each missing view throws its own NullPointerException naming that ID.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_review_shipping_accelerated.xml. */
public final class ItemReviewShippingAcceleratedBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout must start with one or binding throws
   * ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textShippingMethodTitle;

  /**
   * Two separate lists under the same root. The binding only exposes them; adapters are the
   * caller's to set.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerShippingProductCards;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerShipmentMethods;

  private ItemReviewShippingAcceleratedBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textShippingMethodTitle, @NonNull androidx.recyclerview.widget.RecyclerView recyclerShippingProductCards, @NonNull androidx.recyclerview.widget.RecyclerView recyclerShipmentMethods) {
    this.rootView = rootView;
    this.textShippingMethodTitle = textShippingMethodTitle;
    this.recyclerShippingProductCards = recyclerShippingProductCards;
    this.recyclerShipmentMethods = recyclerShipmentMethods;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from its layout_ attributes.
   */
  @NonNull
  public static ItemReviewShippingAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and adds the view by hand when attachToParent is true, which
   * requires a non-null parent. bind therefore sees the inflated root.
   */
  @NonNull
  public static ItemReviewShippingAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_review_shipping_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * View.findViewById also matches the root itself, not only its descendants. Results are held as
   * plain View, so a view with the right ID but the wrong class passes the null check and fails
   * with ClassCastException at the constructor call.
   */
  @NonNull
  public static ItemReviewShippingAcceleratedBinding bind(@NonNull View rootView) {
    View textShippingMethodTitle = rootView.findViewById(R.id.textShippingMethodTitle);
    if (textShippingMethodTitle == null) {
      // Each check throws at once with its own message, so no shared ID variable is needed. For
      // example, a missing title gives a message ending in "id/textShippingMethodTitle".
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textShippingMethodTitle));
    }
    View recyclerShippingProductCards = rootView.findViewById(R.id.recyclerShippingProductCards);
    if (recyclerShippingProductCards == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerShippingProductCards));
    }
    View recyclerShipmentMethods = rootView.findViewById(R.id.recyclerShipmentMethods);
    if (recyclerShipmentMethods == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerShipmentMethods));
    }
    // Casts happen here after all three views were found; an unexpected view type throws
    // ClassCastException instead of a NullPointerException.
    return new ItemReviewShippingAcceleratedBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) textShippingMethodTitle, (androidx.recyclerview.widget.RecyclerView) recyclerShippingProductCards, (androidx.recyclerview.widget.RecyclerView) recyclerShipmentMethods);
  }
}
