/*
 * Wraps the inflated item_membership_card_acquisition layout in an object that holds its
 * LinearLayout root, its message text and its apply button. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up the two children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_membership_card_acquisition. */
public final class ItemMembershipCardAcquisitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardAcquisitionMessage;

  @NonNull
  public final Button applyButton;

  private ItemMembershipCardAcquisitionBinding(@NonNull LinearLayout rootView, @NonNull TextView cardAcquisitionMessage, @NonNull Button applyButton) {
    this.rootView = rootView;
    this.cardAcquisitionMessage = cardAcquisitionMessage;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipCardAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipCardAcquisitionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. The manual addView
    // that follows then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_membership_card_acquisition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipCardAcquisitionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so a break leaves it naming the missing view.
    // For example, if the message is found but the button is not, the error names applyButton.
    missingId: {
      id = R.id.cardAcquisitionMessage;
      TextView cardAcquisitionMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardAcquisitionMessage == null) {
        break missingId;
      }
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }
      // The cast runs only after both children are found. It throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemMembershipCardAcquisitionBinding((LinearLayout) rootView, cardAcquisitionMessage, applyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
