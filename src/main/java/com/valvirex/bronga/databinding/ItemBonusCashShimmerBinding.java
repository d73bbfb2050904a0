/*
 * Holds typed references to the bonus cash card's image, name, price, expiration date and apply
 * button under a LinearLayout root. The inflate method creates the tree and passes it to bind,
 * which looks each child up by id and hands the results straight to the constructor.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.bronga.R;

/** Holds typed references to the views of item_bonus_cash_shimmer (the measuring bonus cash card). */
public final class ItemBonusCashShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bonusCashImage;

  @NonNull
  public final TextView bonusCashName;

  @NonNull
  public final TextView bonusCashPrice;

  @NonNull
  public final TextView bonusCashExpirationDate;

  @NonNull
  public final Button bonusCashApplyButton;

  private ItemBonusCashShimmerBinding(@NonNull LinearLayout rootView, @NonNull ImageView bonusCashImage,
      @NonNull TextView bonusCashName, @NonNull TextView bonusCashPrice,
      @NonNull TextView bonusCashExpirationDate, @NonNull Button bonusCashApplyButton) {
    this.rootView = rootView;
    this.bonusCashImage = bonusCashImage;
    this.bonusCashName = bonusCashName;
    this.bonusCashPrice = bonusCashPrice;
    this.bonusCashExpirationDate = bonusCashExpirationDate;
    this.bonusCashApplyButton = bonusCashApplyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusCashShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. Attaching is left to addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_bonus_cash_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusCashShimmerBinding bind(@NonNull View rootView) {
    // No lookup is checked here, so a view absent from the layout reaches its field as null
    // instead of raising an exception. Each result is cast to the constructor's parameter type, so
    // a view of the wrong class fails with ClassCastException.
    return new ItemBonusCashShimmerBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.bonusCashImage),
        ViewBindings.findChildViewById(rootView, R.id.bonusCashName),
        ViewBindings.findChildViewById(rootView, R.id.bonusCashPrice),
        ViewBindings.findChildViewById(rootView, R.id.bonusCashExpirationDate),
        ViewBindings.findChildViewById(rootView, R.id.bonusCashApplyButton));
  }
}
