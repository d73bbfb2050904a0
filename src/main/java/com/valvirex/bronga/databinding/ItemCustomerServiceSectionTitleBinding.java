/*
 * Binds a section-title row from R.layout.item_customer_service_section_title to final fields for
 * tvOption, tvPhone, tvTitle and ivOption. The inflate overloads create the view, attach it only
 * on request and call bind. bind looks each id up below the root and builds the binding only when
 * all four exist, otherwise throwing with the name of the first absent id.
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

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for item_customer_service_section_title.xml (a customer-service row). */
public final class ItemCustomerServiceSectionTitleBinding implements ViewBinding {
  /**
   * Root cast from the view handed to bind; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivOption;

  private ItemCustomerServiceSectionTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOption,
      @NonNull TextView tvPhone, @NonNull TextView tvTitle, @NonNull ImageView ivOption) {
    this.rootView = rootView;
    this.tvOption = tvOption;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.ivOption = ivOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerServiceSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached row with no parent, the form used when the view will be placed
    // elsewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerServiceSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the row; addView below does the
    // attaching when the flag is set and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_customer_service_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerServiceSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets four checks share one error path: each failing lookup breaks out with
    // id still set to what it looked for, and success returns from inside.
    missingId: {
      id = R.id.tvOption;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }
      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ivOption;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }
      return new ItemCustomerServiceSectionTitleBinding((LinearLayout) rootView, tvOption, tvPhone, tvTitle, ivOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with text like "Missing required view with ID: " followed by
    // the resource name of the last id tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
