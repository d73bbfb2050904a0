/*
 * Wraps an inflated product recommendation row so callers reach its product image, favourite
 * button, name text and price text through typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which resolves every child by ID once and builds an immutable holder.
 * getRoot hands back the top view, ready to add to a list or a parent. A layout that lacks any of
 * the four IDs fails at once in bind with a NullPointerException naming that ID.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/**
 * Typed handles to the view_holder_product_recommendations_dark layout: a recommended product on a dark background: image, favourite button, name and price.
 */
public final class ViewHolderProductRecommendationsDarkBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which can declare ConstraintLayout as its return
   * type because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProductRecommendation;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView txtProductRecommendation;

  @NonNull
  public final TextView txtProductRecommendationPrice;

  private ViewHolderProductRecommendationsDarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgProductRecommendation, @NonNull ImageView favoriteButton, @NonNull TextView txtProductRecommendation, @NonNull TextView txtProductRecommendationPrice) {
    this.rootView = rootView;
    this.imgProductRecommendation = imgProductRecommendation;
    this.favoriteButton = favoriteButton;
    this.txtProductRecommendation = txtProductRecommendation;
    this.txtProductRecommendationPrice = txtProductRecommendationPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProductRecommendationsDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent. The root's own layout_ attributes therefore get no parent to build
    // layout params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProductRecommendationsDarkBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params
    // suited to parent while leaving attachment to the step below. parent must be non-null
    // whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_holder_product_recommendations_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProductRecommendationsDarkBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break out of the labeled block leaves it holding
    // the first ID not found. For example, if the image is found but the favourite button is not,
    // the message names favorite_button. findChildViewById searches the root's descendants, not
    // the root itself.
    int id;
    missingId: {
      id = R.id.img_product_recommendation;
      ImageView imgProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (imgProductRecommendation == null) {
        break missingId;
      }
      id = R.id.favorite_button;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }
      id = R.id.txt_product_recommendation;
      TextView txtProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (txtProductRecommendation == null) {
        break missingId;
      }
      id = R.id.txt_product_recommendation_price;
      TextView txtProductRecommendationPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductRecommendationPrice == null) {
        break missingId;
      }
      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ViewHolderProductRecommendationsDarkBinding((ConstraintLayout) rootView, imgProductRecommendation, favoriteButton, txtProductRecommendation, txtProductRecommendationPrice);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
