/*
 * Wraps the item_gift_card_accelerated_child layout, a LinearLayout row with an ImageView and
 * three TextViews. inflate creates the view tree without attaching it, adds it to a parent if
 * asked, and hands it to bind. bind resolves the four ids in order and builds the binding only
 * when all of them are present. Otherwise it throws with the resource name of the missing id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/item_gift_card_accelerated_child.xml. */
public final class ItemGiftCardAcceleratedChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageGiftCardIcon;

  @NonNull
  public final TextView textGiftCard;

  @NonNull
  public final TextView textGiftCardBalance;

  @NonNull
  public final TextView textGiftCardDiscount;

  private ItemGiftCardAcceleratedChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageGiftCardIcon,
      @NonNull TextView textGiftCard, @NonNull TextView textGiftCardBalance, @NonNull TextView textGiftCardDiscount) {
    this.rootView = rootView;
    this.imageGiftCardIcon = imageGiftCardIcon;
    this.textGiftCard = textGiftCard;
    this.textGiftCardBalance = textGiftCardBalance;
    this.textGiftCardDiscount = textGiftCardDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCardAcceleratedChildBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCardAcceleratedChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned View as the layout root; inflating with true would return
    // parent instead, and bind would then search for the children under the wrong view.
    View root = inflater.inflate(R.layout.item_gift_card_accelerated_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCardAcceleratedChildBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, title, balance, discount. If textGiftCardBalance is absent, the block
    // exits at the third check with id set to R.id.textGiftCardBalance, and textGiftCardDiscount
    // is never looked up.
    missingId: {
      id = R.id.imageGiftCardIcon;
      ImageView imageGiftCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageGiftCardIcon == null) {
        break missingId;
      }
      id = R.id.textGiftCard;
      TextView textGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (textGiftCard == null) {
        break missingId;
      }
      id = R.id.textGiftCardBalance;
      TextView textGiftCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (textGiftCardBalance == null) {
        break missingId;
      }
      id = R.id.textGiftCardDiscount;
      TextView textGiftCardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textGiftCardDiscount == null) {
        break missingId;
      }
      return new ItemGiftCardAcceleratedChildBinding((LinearLayout) rootView, imageGiftCardIcon, textGiftCard,
          textGiftCardBalance, textGiftCardDiscount);
    }
    // getResourceName turns the integer id into its "package:id/name" form, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
