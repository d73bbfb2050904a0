/*
 * Gathers the root of the item_featured_unavailable_store_at layout and seven required children, a
 * CardView, an ImageView and five TextViews, into final fields. All construction goes through
 * bind, which the inflate overloads call after building the tree; it checks each child in field
 * order and throws before any instance exists if one is missing. The class sets no content on the
 * views.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_unavailable_store_at.xml. */
public final class ItemFeaturedUnavailableStoreAtBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its ConstraintLayout type, while the children are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView findStoreCard;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView phoneText;

  /**
   * Private and check-free; it relies on bind having resolved every argument.
   */
  private ItemFeaturedUnavailableStoreAtBinding(@NonNull ConstraintLayout rootView, @NonNull CardView findStoreCard, @NonNull ImageView storeImage, @NonNull TextView headerText, @NonNull TextView titleText, @NonNull TextView addressText, @NonNull TextView hoursText, @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.findStoreCard = findStoreCard;
    this.storeImage = storeImage;
    this.headerText = headerText;
    this.titleText = titleText;
    this.addressText = addressText;
    this.hoursText = hoursText;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedUnavailableStoreAtBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedUnavailableStoreAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params while inflate still
    // returns the layout's root for bind.
    View root = inflater.inflate(R.layout.item_featured_unavailable_store_at, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; the one-argument overload never reaches here because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedUnavailableStoreAtBinding bind(@NonNull View rootView) {
    // Seven lookups follow the same pattern; e.g. if hoursText and phoneText are both missing, the
    // message names hoursText, since phoneText is never reached.
    CardView findStoreCard = rootView.findViewById(R.id.findStoreCard);
    if (findStoreCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.findStoreCard));
    }
    // Assigning to ImageView casts the generic result, so another view class under storeImage
    // throws ClassCastException.
    ImageView storeImage = rootView.findViewById(R.id.storeImage);
    if (storeImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.storeImage));
    }
    TextView headerText = rootView.findViewById(R.id.headerText);
    if (headerText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerText));
    }
    TextView titleText = rootView.findViewById(R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    TextView addressText = rootView.findViewById(R.id.addressText);
    if (addressText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addressText));
    }
    TextView hoursText = rootView.findViewById(R.id.hoursText);
    if (hoursText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hoursText));
    }
    TextView phoneText = rootView.findViewById(R.id.phoneText);
    if (phoneText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.phoneText));
    }
    // Reached only once all seven children were found; the root cast then needs a ConstraintLayout
    // top element.
    return new ItemFeaturedUnavailableStoreAtBinding((ConstraintLayout) rootView, findStoreCard, storeImage, headerText, titleText, addressText, hoursText, phoneText);
  }
}
