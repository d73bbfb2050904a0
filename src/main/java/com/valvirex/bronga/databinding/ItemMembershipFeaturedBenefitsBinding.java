/*
 * Exposes the title, body text and learn-more views of item_membership_featured_benefits as typed
 * fields beside the LinearLayout root. Inflation always ends in bind, which searches the root's
 * descendants for the three IDs in order. The private constructor is reached only when all three
 * lookups succeed. Otherwise bind throws a NullPointerException naming the first missing ID.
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

/** Binding for item_membership_featured_benefits. */
public final class ItemMembershipFeaturedBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView featuredBenefitsTitle;

  @NonNull
  public final TextView featuredBenefitsText;

  @NonNull
  public final TextView learnMore;

  private ItemMembershipFeaturedBenefitsBinding(@NonNull LinearLayout rootView, @NonNull TextView featuredBenefitsTitle, @NonNull TextView featuredBenefitsText, @NonNull TextView learnMore) {
    this.rootView = rootView;
    this.featuredBenefitsTitle = featuredBenefitsTitle;
    this.featuredBenefitsText = featuredBenefitsText;
    this.learnMore = learnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipFeaturedBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipFeaturedBenefitsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. attachToParent is honored afterwards by addView,
    // so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_membership_featured_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipFeaturedBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and then breaks on null. If the title and text are
    // found but learnMore is not, the third break fires and the message names learnMore.
    missingId: {
      id = R.id.featuredBenefitsTitle;
      TextView featuredBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredBenefitsTitle == null) {
        break missingId;
      }
      id = R.id.featuredBenefitsText;
      TextView featuredBenefitsText = ViewBindings.findChildViewById(rootView, id);
      if (featuredBenefitsText == null) {
        break missingId;
      }
      id = R.id.learnMore;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
      // the root carrying this ID would not satisfy it.
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }
      // The LinearLayout cast is the last step. A root of another type throws ClassCastException
      // even when every child was found.
      return new ItemMembershipFeaturedBenefitsBinding((LinearLayout) rootView, featuredBenefitsTitle, featuredBenefitsText, learnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
