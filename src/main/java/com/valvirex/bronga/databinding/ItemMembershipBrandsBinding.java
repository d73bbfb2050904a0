/*
 * Gives typed access to the one title view of item_membership_brands. Either inflate overload
 * inflates the layout and passes its root to bind. bind finds the title under that root, wraps
 * root and title in a new instance, and throws if the title is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_membership_brands. */
public final class ItemMembershipBrandsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brandsTitle;

  private ItemMembershipBrandsBinding(@NonNull LinearLayout rootView, @NonNull TextView brandsTitle) {
    this.rootView = rootView;
    this.brandsTitle = brandsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipBrandsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attaching is done by hand
    // afterwards so that the inflater returns the layout's own root, which is what bind needs.
    // Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_membership_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipBrandsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw. At that point id
    // names the view that was not found.
    missingId: {
      id = R.id.brandsTitle;
      TextView brandsTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandsTitle == null) {
        break missingId;
      }
      return new ItemMembershipBrandsBinding((LinearLayout) rootView, brandsTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends like
    // com.valvirex.bronga:id/brandsTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
