/*
 * Maps item_multi_tender_offer to typed fields: a LinearLayout root, four TextViews and one
 * Button. Either inflate overload inflates the layout and passes the root to bind. bind searches
 * under that root for the five IDs in a fixed order, from the offer title to the show-code button.
 * It constructs the binding only when all five are found, and otherwise throws a
 * NullPointerException naming the first ID that was missing.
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

/** Binding for item_multi_tender_offer. */
public final class ItemMultiTenderOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOfferTitle;

  @NonNull
  public final TextView textPromoCode;

  @NonNull
  public final TextView textExpiryDate;

  @NonNull
  public final TextView textLegalTerms;

  @NonNull
  public final Button buttonShowCode;

  private ItemMultiTenderOfferBinding(@NonNull LinearLayout rootView, @NonNull TextView textOfferTitle, @NonNull TextView textPromoCode, @NonNull TextView textExpiryDate, @NonNull TextView textLegalTerms, @NonNull Button buttonShowCode) {
    this.rootView = rootView;
    this.textOfferTitle = textOfferTitle;
    this.textPromoCode = textPromoCode;
    this.textExpiryDate = textExpiryDate;
    this.textLegalTerms = textLegalTerms;
    this.buttonShowCode = buttonShowCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiTenderOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiTenderOfferBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. Attachment happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_multi_tender_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiTenderOfferBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which view is reported when several are absent. If
    // textExpiryDate is missing, the break happens there, and textLegalTerms and buttonShowCode
    // are never searched.
    missingId: {
      id = R.id.textOfferTitle;
      TextView textOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOfferTitle == null) {
        break missingId;
      }
      id = R.id.textPromoCode;
      TextView textPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (textPromoCode == null) {
        break missingId;
      }
      id = R.id.textExpiryDate;
      TextView textExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpiryDate == null) {
        break missingId;
      }
      id = R.id.textLegalTerms;
      TextView textLegalTerms = ViewBindings.findChildViewById(rootView, id);
      if (textLegalTerms == null) {
        break missingId;
      }
      id = R.id.buttonShowCode;
      // The result is cast to Button on assignment. A view of another type carrying this ID raises
      // ClassCastException rather than the missing-view error.
      Button buttonShowCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowCode == null) {
        break missingId;
      }
      // All four TextView arguments share one type, so swapping two of them here would compile but
      // fill the wrong fields.
      return new ItemMultiTenderOfferBinding((LinearLayout) rootView, textOfferTitle, textPromoCode, textExpiryDate, textLegalTerms, buttonShowCode);
    }
    // The resource name is fetched only on failure and has the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
