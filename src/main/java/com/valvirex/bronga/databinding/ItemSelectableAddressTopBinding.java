/*
 * Binds the item_selectable_address_top section: a LinearLayout root with address line, city and
 * postal code texts, and an edit control typed as TextView. It has no inflate method;
 * ItemSelectableAddressBinding.bind passes it the included view. bind here checks four ids in
 * order before building the binding.
 */
package com.valvirex.bronga.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/item_selectable_address_top.xml: an address's lines and its edit link. */
public final class ItemSelectableAddressTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressLine1;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView postalCodeText;

  @NonNull
  public final TextView editButton;

  private ItemSelectableAddressTopBinding(@NonNull LinearLayout rootView, @NonNull TextView addressLine1,
      @NonNull TextView cityText, @NonNull TextView postalCodeText, @NonNull TextView editButton) {
    this.rootView = rootView;
    this.addressLine1 = addressLine1;
    this.cityText = cityText;
    this.postalCodeText = postalCodeText;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectableAddressTopBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run addressLine1, cityText, postalCodeText, editButton. id holds the last one
    // tried, so the error names the first absent view.
    missingId: {
      id = R.id.addressLine1;
      TextView addressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1 == null) {
        break missingId;
      }
      id = R.id.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }
      id = R.id.postalCodeText;
      TextView postalCodeText = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeText == null) {
        break missingId;
      }
      id = R.id.editButton;
      // editButton is looked up as a TextView, so the layout may use a TextView or any subclass of
      // it, such as a Button, under this id.
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }
      return new ItemSelectableAddressTopBinding((LinearLayout) rootView, addressLine1, cityText, postalCodeText, editButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
