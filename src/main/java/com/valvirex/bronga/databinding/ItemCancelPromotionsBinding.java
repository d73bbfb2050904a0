/*
 * Wraps the promotions row of the cancel screen, whose only child view is the amount text; bind
 * checks for that one view and throws with its resource name if it is absent.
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

/** Binding of layout/item_cancel_promotions.xml. */
public final class ItemCancelPromotionsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textAmount;

  private ItemCancelPromotionsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textAmount) {
    this.rootView = rootView;
    this.textAmount = textAmount;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelPromotionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params; attaching, if requested, happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cancel_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelPromotionsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit: a missing textAmount sets id and jumps
    // to the throw below.
    missingId: {
      android.widget.TextView textAmount = ViewBindings.findChildViewById(rootView, R.id.textAmount);
      if (textAmount == null) {
        id = R.id.textAmount;
        break missingId;
      }
      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new ItemCancelPromotionsBinding((android.widget.LinearLayout) rootView, textAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
