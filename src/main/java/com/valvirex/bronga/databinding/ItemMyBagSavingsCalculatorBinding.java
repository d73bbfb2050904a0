/*
 * Binds R.layout.item_my_bag_savings_calculator to a ConstraintLayout root and eleven child views:
 * one ImageView, nine TextViews and one Button. Both inflate overloads inflate the layout and hand
 * its root to bind. bind searches under that root for the eleven IDs in a fixed order, from
 * cardImage to buttonSavingCalculatorApplyNow. It stops at the first one missing and throws a
 * NullPointerException naming it. The private constructor runs only after every lookup succeeds,
 * so each field of an instance comes from a found view.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;
import android.view.View;

/** View binding of R.layout.item_my_bag_savings_calculator. */
public final class ItemMyBagSavingsCalculatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardPromotionDescription;

  @NonNull
  public final TextView discountNumber;

  @NonNull
  public final TextView textEstimatedTotal;

  @NonNull
  public final TextView textEstimatedTotalNumber;

  @NonNull
  public final TextView textSavings;

  @NonNull
  public final TextView textSavingsNumber;

  @NonNull
  public final TextView textEstimatedTotalWithCard;

  @NonNull
  public final TextView textTotalWithCard;

  @NonNull
  public final TextView textOfferDetails;

  @NonNull
  public final Button buttonSavingCalculatorApplyNow;

  /**
   * The constructor only stores its arguments. All searching and checking happen in bind, the only
   * caller.
   */
  private ItemMyBagSavingsCalculatorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardImage, @NonNull TextView cardPromotionDescription, @NonNull TextView discountNumber, @NonNull TextView textEstimatedTotal, @NonNull TextView textEstimatedTotalNumber, @NonNull TextView textSavings, @NonNull TextView textSavingsNumber, @NonNull TextView textEstimatedTotalWithCard, @NonNull TextView textTotalWithCard, @NonNull TextView textOfferDetails, @NonNull Button buttonSavingCalculatorApplyNow) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardPromotionDescription = cardPromotionDescription;
    this.discountNumber = discountNumber;
    this.textEstimatedTotal = textEstimatedTotal;
    this.textEstimatedTotalNumber = textEstimatedTotalNumber;
    this.textSavings = textSavings;
    this.textSavingsNumber = textSavingsNumber;
    this.textEstimatedTotalWithCard = textEstimatedTotalWithCard;
    this.textTotalWithCard = textTotalWithCard;
    this.textOfferDetails = textOfferDetails;
    this.buttonSavingCalculatorApplyNow = buttonSavingCalculatorApplyNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBagSavingsCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBagSavingsCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done detached so that bind receives the layout root. addView then attaches it,
    // and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_my_bag_savings_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBagSavingsCalculatorBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the next ID into id before searching, so breaking out leaves id naming the
    // view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.cardImage;
      // The generic lookup is cast to ImageView on assignment. A non-image view with this ID
      // throws ClassCastException instead of the missing-view error.
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardPromotionDescription;
      TextView cardPromotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardPromotionDescription == null) {
        break missingId;
      }

      // Example: if cardImage and cardPromotionDescription are found but discountNumber is not,
      // the break here leaves id as R.id.discountNumber. The remaining eight lookups never run.
      id = R.id.discountNumber;
      TextView discountNumber = ViewBindings.findChildViewById(rootView, id);
      if (discountNumber == null) {
        break missingId;
      }

      // These TextView lookups are independent of one another. Reordering them changes only which
      // view is reported when several are absent.
      id = R.id.textEstimatedTotal;
      TextView textEstimatedTotal = ViewBindings.findChildViewById(rootView, id);
      if (textEstimatedTotal == null) {
        break missingId;
      }

      id = R.id.textEstimatedTotalNumber;
      TextView textEstimatedTotalNumber = ViewBindings.findChildViewById(rootView, id);
      if (textEstimatedTotalNumber == null) {
        break missingId;
      }

      id = R.id.textSavings;
      TextView textSavings = ViewBindings.findChildViewById(rootView, id);
      if (textSavings == null) {
        break missingId;
      }

      id = R.id.textSavingsNumber;
      TextView textSavingsNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSavingsNumber == null) {
        break missingId;
      }

      // textEstimatedTotalWithCard and textTotalWithCard are separate IDs, so both must exist even
      // if one of them is never shown.
      id = R.id.textEstimatedTotalWithCard;
      TextView textEstimatedTotalWithCard = ViewBindings.findChildViewById(rootView, id);
      if (textEstimatedTotalWithCard == null) {
        break missingId;
      }

      id = R.id.textTotalWithCard;
      TextView textTotalWithCard = ViewBindings.findChildViewById(rootView, id);
      if (textTotalWithCard == null) {
        break missingId;
      }

      id = R.id.textOfferDetails;
      TextView textOfferDetails = ViewBindings.findChildViewById(rootView, id);
      if (textOfferDetails == null) {
        break missingId;
      }

      // As the last lookup, the button is reported only when all ten earlier views were found.
      id = R.id.buttonSavingCalculatorApplyNow;
      Button buttonSavingCalculatorApplyNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavingCalculatorApplyNow == null) {
        break missingId;
      }

      // Nine of the arguments are TextViews, so swapping two here compiles but fills the wrong
      // fields. The order must follow the constructor's parameter list. The ConstraintLayout cast
      // also throws ClassCastException if the root is another type.
      return new ItemMyBagSavingsCalculatorBinding((ConstraintLayout) rootView, cardImage, cardPromotionDescription, discountNumber, textEstimatedTotal, textEstimatedTotalNumber, textSavings, textSavingsNumber, textEstimatedTotalWithCard, textTotalWithCard, textOfferDetails, buttonSavingCalculatorApplyNow);
    }
    // getResourceName is called only on failure and gives the package:type/entry form, for example
    // com.valvirex.bronga:id/discountNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
