/*
 * Binds item_write_review_success_text_with_label, whose LinearLayout root is exposed twice, as
 * getRoot and as container, along with a required TextView textLabel. The lookups in bind run in
 * field order and stop at the first absent view, whose id is reported.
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

/** Binding for item_write_review_success_text_with_label. */
public final class ItemWriteReviewSuccessTextWithLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, because bind takes it from the root rather
   * than searching for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textLabel;

  private ItemWriteReviewSuccessTextWithLabelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.container = container;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteReviewSuccessTextWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteReviewSuccessTextWithLabelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_write_review_success_text_with_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteReviewSuccessTextWithLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // Taking the root itself means a root that is not a LinearLayout fails here with
      // ClassCastException, before textLabel is looked up.
      LinearLayout container = (LinearLayout) rootView;
      if (container == null) {
        break missingId;
      }
      id = R.id.textLabel;
      // If textLabel is missing, the message reports R.id.textLabel, because id was reassigned
      // just above.
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }
      return new ItemWriteReviewSuccessTextWithLabelBinding((LinearLayout) rootView, container, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
