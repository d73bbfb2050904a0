/*
 * Binds a department category header from R.layout.item_department_category: an expand arrow
 * image, the category label and two divider views. Either inflate overload produces the view and
 * hands it to bind. bind checks the four ids in declaration order and either returns a binding
 * wrapping the ConstraintLayout root or throws naming the first id it could not resolve.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** View binding of R.layout.item_department_category. */
public final class ItemDepartmentCategoryBinding implements ViewBinding {
  /**
   * Stored as ConstraintLayout because bind casts the root to that class; a different root tag in
   * the layout would fail that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageExpandArrow;

  @NonNull
  public final TextView textDepartmentCategory;

  /**
   * The dividers are typed as plain View, so the layout may use any view class at these ids
   * without breaking the binding.
   */
  @NonNull
  public final View viewBottomDivider;

  @NonNull
  public final View viewTopDivider;

  private ItemDepartmentCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageExpandArrow,
      @NonNull TextView textDepartmentCategory, @NonNull View viewBottomDivider, @NonNull View viewTopDivider) {
    this.rootView = rootView;
    this.imageExpandArrow = imageExpandArrow;
    this.textDepartmentCategory = textDepartmentCategory;
    this.viewBottomDivider = viewBottomDivider;
    this.viewTopDivider = viewTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false whatever the flag, so parent only contributes layout params;
    // attaching happens by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_department_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Order is imageExpandArrow, textDepartmentCategory, viewBottomDivider, viewTopDivider; if the
    // arrow and a divider are both absent, the message names imageExpandArrow.
    missingId: {
      id = R.id.imageExpandArrow;
      ImageView imageExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageExpandArrow == null) {
        break missingId;
      }

      id = R.id.textDepartmentCategory;
      TextView textDepartmentCategory = ViewBindings.findChildViewById(rootView, id);
      if (textDepartmentCategory == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      id = R.id.viewTopDivider;
      View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDivider == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null, so every field of the binding is
      // set.
      return new ItemDepartmentCategoryBinding((ConstraintLayout) rootView, imageExpandArrow, textDepartmentCategory,
          viewBottomDivider, viewTopDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
