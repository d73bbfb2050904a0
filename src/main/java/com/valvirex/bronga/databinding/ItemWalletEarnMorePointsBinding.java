/*
 * Wraps the item_wallet_earn_more_points layout, a LinearLayout holding a brand icon, a text label
 * and an apply button, in a binding with one final field per view. inflate builds the hierarchy
 * and calls bind. bind must find iconBrand, textLabel and buttonApply under the root, or it throws
 * naming the first one missing.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_wallet_earn_more_points. */
public final class ItemWalletEarnMorePointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconBrand;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final Button buttonApply;

  private ItemWalletEarnMorePointsBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconBrand, @NonNull TextView textLabel, @NonNull Button buttonApply) {
    this.rootView = rootView;
    this.iconBrand = iconBrand;
    this.textLabel = textLabel;
    this.buttonApply = buttonApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletEarnMorePointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletEarnMorePointsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent carries no annotation here. Passing null works only when attachToParent is false,
    // because otherwise the root is added to parent.
    View root = inflater.inflate(R.layout.item_wallet_earn_more_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletEarnMorePointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconBrand;
      ImageView iconBrand = ViewBindings.findChildViewById(rootView, id);
      if (iconBrand == null) {
        break missingId;
      }
      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }
      id = R.id.buttonApply;
      // The generic lookup's result is cast to Button at this assignment. A view with this id that
      // is not a Button therefore throws a ClassCastException here rather than yielding null.
      Button buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }
      // All three views are non-null at this point; the root must be a LinearLayout for the cast
      // to pass.
      return new ItemWalletEarnMorePointsBinding((LinearLayout) rootView, iconBrand, textLabel, buttonApply);
    }
    // Reached only by a break from the block above, so id is the first of the three ids whose view
    // was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
