/*
 * Binds the item_write_review_form_edit_text layout, a FrameLayout root wrapping one
 * CustomSimpleFormView stored as simpleTextView. Both inflate overloads pass the new tree to bind,
 * which throws NullPointerException naming the ID when that view is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.valvirex.common.ui.view.CustomSimpleFormView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_write_review_form_edit_text. */
public final class ItemWriteReviewFormEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomSimpleFormView simpleTextView;

  private ItemWriteReviewFormEditTextBinding(@NonNull FrameLayout rootView, @NonNull CustomSimpleFormView simpleTextView) {
    this.rootView = rootView;
    this.simpleTextView = simpleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteReviewFormEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteReviewFormEditTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_write_review_form_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteReviewFormEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the error path below always reports R.id.simpleTextView.
      id = R.id.simpleTextView;
      CustomSimpleFormView simpleTextView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextView == null) {
        break missingId;
      }
      // Reached only when the lookup succeeded. The FrameLayout cast throws ClassCastException for
      // any other root type.
      return new ItemWriteReviewFormEditTextBinding((FrameLayout) rootView, simpleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
