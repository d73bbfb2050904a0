/*
 * Binds the single image child of a color swatch row. bind checks that child and then builds the
 * object, and both inflate overloads end in bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;
import android.view.View;

/** View binding of R.layout.item_color_swatch. */
public final class ItemColorSwatchBinding implements ViewBinding {
  /**
   * Private and exposed by getRoot; the layout root must be a ConstraintLayout for the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSwatch;

  private ItemColorSwatchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageSwatch) {
    this.rootView = rootView;
    this.imageSwatch = imageSwatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved.
   */
  @NonNull
  public static ItemColorSwatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; attaching happens here when attachToParent is true and needs a
   * non-null parent.
   */
  @NonNull
  public static ItemColorSwatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_swatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorSwatchBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value is still readable when the lookup
    // fails.
    int id;
    missingId: {
      id = R.id.imageSwatch;
      // The generic lookup infers ImageView from the variable type, so no explicit cast is
      // written.
      ImageView imageSwatch = ViewBindings.findChildViewById(rootView, id);
      if (imageSwatch == null) {
        break missingId;
      }

      return new ItemColorSwatchBinding((ConstraintLayout) rootView, imageSwatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
