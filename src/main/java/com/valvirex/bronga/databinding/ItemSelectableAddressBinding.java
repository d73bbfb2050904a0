/*
 * Binds the item_selectable_address layout, a LinearLayout root holding a RadioButton and an
 * included address section. inflate creates the layout and passes its root to bind. bind finds the
 * radio, then the view with id selectableAddressTop, and hands that view to
 * ItemSelectableAddressTopBinding.bind, so the nested binding's own four lookups also apply.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/item_selectable_address.xml: a selection radio beside the address ({@link #top}). */
public final class ItemSelectableAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioSelection;

  @NonNull
  public final ItemSelectableAddressTopBinding top;

  private ItemSelectableAddressBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioSelection,
      @NonNull ItemSelectableAddressTopBinding top) {
    this.rootView = rootView;
    this.radioSelection = radioSelection;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectableAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectableAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout params here; attachment happens through the addView below,
    // so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.item_selectable_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectableAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioSelection;
      RadioButton radioSelection = ViewBindings.findChildViewById(rootView, id);
      if (radioSelection == null) {
        break missingId;
      }
      // The included section is found by selectableAddressTop and kept as a plain View, because
      // its children are resolved by the nested binding rather than here.
      id = R.id.selectableAddressTop;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The nested bind runs inside the constructor call. A child missing from the included
      // section therefore throws from ItemSelectableAddressTopBinding with that child's id, not
      // from this method's missing-id path.
      return new ItemSelectableAddressBinding((LinearLayout) rootView, radioSelection, ItemSelectableAddressTopBinding.bind(top));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
