/*
 * Binds the item_wallet_unlock_benefits layout, a LinearLayout root with one required TextView.
 * Both inflate overloads end in bind, which returns the holder when textUnlockBenefits is found
 * and otherwise throws NullPointerException naming that ID.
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

/** Binding for item_wallet_unlock_benefits. */
public final class ItemWalletUnlockBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textUnlockBenefits;

  private ItemWalletUnlockBenefitsBinding(@NonNull LinearLayout rootView, @NonNull TextView textUnlockBenefits) {
    this.rootView = rootView;
    this.textUnlockBenefits = textUnlockBenefits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletUnlockBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletUnlockBenefitsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A true attachToParent then calls addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_wallet_unlock_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletUnlockBenefitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textUnlockBenefits;
      // Searches rootView's descendants, not rootView itself. A view of another class under this
      // ID fails with ClassCastException, not the missing-ID exception.
      TextView textUnlockBenefits = ViewBindings.findChildViewById(rootView, id);
      if (textUnlockBenefits == null) {
        break missingId;
      }
      return new ItemWalletUnlockBenefitsBinding((LinearLayout) rootView, textUnlockBenefits);
    }
    // With a single lookup, id can only be R.id.textUnlockBenefits here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
