/*
 * Wraps the item_review_title_header_accelerated layout, a LinearLayout root holding one TextView,
 * textTitle. inflate creates the layout and, if asked, adds it to the parent before calling bind.
 * bind resolves textTitle and builds the binding, or throws a NullPointerException naming the
 * absent id.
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

/** Binding for item_review_title_header_accelerated. */
public final class ItemReviewTitleHeaderAcceleratedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  private ItemReviewTitleHeaderAcceleratedBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewTitleHeaderAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewTitleHeaderAcceleratedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_review_title_header_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewTitleHeaderAcceleratedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left with break only when the lookup returns null. At that point id
    // still holds R.id.textTitle, and the code after the block turns it into the resource name for
    // the error message.
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      return new ItemReviewTitleHeaderAcceleratedBinding((LinearLayout) rootView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
