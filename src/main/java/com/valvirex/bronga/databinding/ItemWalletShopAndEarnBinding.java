/*
 * Binds the item_wallet_shop_and_earn layout, a ConstraintLayout root with a description TextView,
 * three ImageView and TextView pairs, and a MaterialButton. inflate creates the tree, and bind
 * looks up all eight IDs in a fixed order, returning a holder only when every one is found. The
 * first absent ID ends the search and goes into the text of a NullPointerException; views after it
 * are never looked up.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/** View binding of layout/item_wallet_shop_and_earn.xml. */
public final class ItemWalletShopAndEarnBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose ConstraintLayout return type lets callers use
   * it as one without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView textFirstFooter;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView textSecondFooter;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView textThirdFooter;

  /**
   * Declared as MaterialButton, so the view under R.id.buttonJoin must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton buttonJoin;

  private ItemWalletShopAndEarnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textDescription, @NonNull ImageView firstIcon, @NonNull TextView textFirstFooter, @NonNull ImageView secondIcon, @NonNull TextView textSecondFooter, @NonNull ImageView thirdIcon, @NonNull TextView textThirdFooter, @NonNull MaterialButton buttonJoin) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.firstIcon = firstIcon;
    this.textFirstFooter = textFirstFooter;
    this.secondIcon = secondIcon;
    this.textSecondFooter = textSecondFooter;
    this.thirdIcon = thirdIcon;
    this.textThirdFooter = textThirdFooter;
    this.buttonJoin = buttonJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletShopAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
    // not added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletShopAndEarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallet_shop_and_earn, parent, false);
    // With a null parent and true, addView throws NullPointerException after inflation has already
    // run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletShopAndEarnBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each break skips the constructor and lands on the throw below, with
    // id set by the lookup that failed. For instance, if every view through secondIcon exists but
    // textSecondFooter does not, id is R.id.textSecondFooter.
    missingId: {
      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }
      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }
      id = R.id.textFirstFooter;
      TextView textFirstFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFirstFooter == null) {
        break missingId;
      }
      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }
      id = R.id.textSecondFooter;
      TextView textSecondFooter = ViewBindings.findChildViewById(rootView, id);
      if (textSecondFooter == null) {
        break missingId;
      }
      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }
      id = R.id.textThirdFooter;
      TextView textThirdFooter = ViewBindings.findChildViewById(rootView, id);
      if (textThirdFooter == null) {
        break missingId;
      }
      id = R.id.buttonJoin;
      MaterialButton buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        break missingId;
      }
      return new ItemWalletShopAndEarnBinding((ConstraintLayout) rootView, textDescription, firstIcon, textFirstFooter, secondIcon, textSecondFooter, thirdIcon, textThirdFooter, buttonJoin);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
