/*
 * Binds the item_write_review_success_name layout and exposes its LinearLayout root and its
 * labelTextView. Callers either inflate through one of the overloads or hand an existing tree to
 * bind, and both paths reach the same check and the private constructor.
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

/** Binding for item_write_review_success_name. */
public final class ItemWriteReviewSuccessNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTextView;

  private ItemWriteReviewSuccessNameBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteReviewSuccessNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteReviewSuccessNameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_write_review_success_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteReviewSuccessNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelTextView;
      // Returns null rather than throwing when no view with the id is found. That null is turned
      // into a NullPointerException naming the id below.
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }
      // The root is cast directly, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new ItemWriteReviewSuccessNameBinding((LinearLayout) rootView, labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
