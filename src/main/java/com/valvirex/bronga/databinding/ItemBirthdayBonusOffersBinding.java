/*
 * Gives typed access to the item_birthday_bonus_offers layout: six text views (title, offer type,
 * promo code, valid dates, valid-today and terms) and a show-code button, all under a LinearLayout
 * root. Both inflate overloads produce a view tree and pass it to bind. bind resolves the seven
 * children in declaration order and builds the holder only when every lookup succeeds. The first
 * null result stops the search and becomes the NullPointerException message.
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

/** Binding for item_birthday_bonus_offers. */
public final class ItemBirthdayBonusOffersBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting bind's argument, so a root that is not a
   * LinearLayout raises ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textOfferType;

  @NonNull
  public final TextView textPromoCode;

  @NonNull
  public final TextView textValidDates;

  @NonNull
  public final TextView textValidToday;

  @NonNull
  public final TextView textViewTerms;

  @NonNull
  public final Button buttonShowCode;

  private ItemBirthdayBonusOffersBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull TextView textOfferType, @NonNull TextView textPromoCode, @NonNull TextView textValidDates, @NonNull TextView textValidToday, @NonNull TextView textViewTerms, @NonNull Button buttonShowCode) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textOfferType = textOfferType;
    this.textPromoCode = textPromoCode;
    this.textValidDates = textValidDates;
    this.textValidToday = textValidToday;
    this.textViewTerms = textViewTerms;
    this.buttonShowCode = buttonShowCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBirthdayBonusOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBirthdayBonusOffersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root is what comes back. The addView below attaches
    // it only when asked, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.item_birthday_bonus_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBirthdayBonusOffersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is assigned before each one. With textPromoCode and
    // buttonShowCode both absent, the exception names textPromoCode and the later lookups never
    // run.
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.textOfferType;
      TextView textOfferType = ViewBindings.findChildViewById(rootView, id);
      if (textOfferType == null) {
        break missingId;
      }
      id = R.id.textPromoCode;
      TextView textPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (textPromoCode == null) {
        break missingId;
      }
      id = R.id.textValidDates;
      TextView textValidDates = ViewBindings.findChildViewById(rootView, id);
      if (textValidDates == null) {
        break missingId;
      }
      id = R.id.textValidToday;
      TextView textValidToday = ViewBindings.findChildViewById(rootView, id);
      if (textValidToday == null) {
        break missingId;
      }
      id = R.id.textViewTerms;
      TextView textViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (textViewTerms == null) {
        break missingId;
      }
      id = R.id.buttonShowCode;
      Button buttonShowCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowCode == null) {
        break missingId;
      }
      return new ItemBirthdayBonusOffersBinding((LinearLayout) rootView, textTitle, textOfferType, textPromoCode, textValidDates, textValidToday, textViewTerms, buttonShowCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
