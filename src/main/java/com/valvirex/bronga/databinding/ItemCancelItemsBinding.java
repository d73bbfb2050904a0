/*
 * Holds direct references to the views of one cancel-items row: a checkbox, a reason text, a
 * change-reason button and a nested product block. Callers either inflate the layout, which then
 * calls bind, or call bind on a view they already have. bind resolves each child once and then
 * either returns a binding whose fields are all non-null or throws. The nested product block is
 * bound through ItemCancelProductBinding, so its own views are checked as well.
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

/** Binding of layout/item_cancel_items.xml. */
public final class ItemCancelItemsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.CheckBox checkboxCancelItem;

  @NonNull
  public final android.widget.TextView tvReasonForCancelation;

  @NonNull
  public final android.widget.Button buttonChangeReason;

  /**
   * Wraps the included product layout, so its views are reached as productItem.productName and so
   * on rather than through this class.
   */
  @NonNull
  public final ItemCancelProductBinding productItem;

  private ItemCancelItemsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.CheckBox checkboxCancelItem, @NonNull android.widget.TextView tvReasonForCancelation, @NonNull android.widget.Button buttonChangeReason, @NonNull ItemCancelProductBinding productItem) {
    this.rootView = rootView;
    this.checkboxCancelItem = checkboxCancelItem;
    this.tvReasonForCancelation = tvReasonForCancelation;
    this.buttonChangeReason = buttonChangeReason;
    this.productItem = productItem;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater read the parent's layout params without
    // attaching; attaching happens on the next line only when asked, and parent must then be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_cancel_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelItemsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its ID and leaves the block; every break sets id first, so id is
    // always assigned when the code after the block runs.
    missingId: {
      android.widget.CheckBox checkboxCancelItem = ViewBindings.findChildViewById(rootView, R.id.checkboxCancelItem);
      if (checkboxCancelItem == null) {
        id = R.id.checkboxCancelItem;
        break missingId;
      }
      android.widget.TextView tvReasonForCancelation = ViewBindings.findChildViewById(rootView, R.id.tvReasonForCancelation);
      if (tvReasonForCancelation == null) {
        id = R.id.tvReasonForCancelation;
        break missingId;
      }
      android.widget.Button buttonChangeReason = ViewBindings.findChildViewById(rootView, R.id.buttonChangeReason);
      if (buttonChangeReason == null) {
        id = R.id.buttonChangeReason;
        break missingId;
      }
      View productItemRoot = ViewBindings.findChildViewById(rootView, R.id.productItem);
      if (productItemRoot == null) {
        id = R.id.productItem;
        break missingId;
      }
      // Binding the include can itself throw, naming whichever product view is missing, before
      // this object is built.
      ItemCancelProductBinding productItem = ItemCancelProductBinding.bind(productItemRoot);
      return new ItemCancelItemsBinding((android.widget.LinearLayout) rootView, checkboxCancelItem, tvReasonForCancelation, buttonChangeReason, productItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
