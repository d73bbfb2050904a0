/*
 * Holds the LinearLayout root of item_membership_tier_icon and its single message TextView.
 * inflate creates the layout and always delegates to bind, which looks up the message under the
 * root. bind then either builds the binding or throws a NullPointerException naming the missing
 * ID.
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

/** Binding for item_membership_tier_icon. */
public final class ItemMembershipTierIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tierIconMessage;

  private ItemMembershipTierIconBinding(@NonNull LinearLayout rootView, @NonNull TextView tierIconMessage) {
    this.rootView = rootView;
    this.tierIconMessage = tierIconMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipTierIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipTierIconBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. Adding it to the parent
    // by hand then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_membership_tier_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipTierIconBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always reports tierIconMessage as the missing view.
    missingId: {
      id = R.id.tierIconMessage;
      TextView tierIconMessage = ViewBindings.findChildViewById(rootView, id);
      if (tierIconMessage == null) {
        break missingId;
      }
      return new ItemMembershipTierIconBinding((LinearLayout) rootView, tierIconMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
