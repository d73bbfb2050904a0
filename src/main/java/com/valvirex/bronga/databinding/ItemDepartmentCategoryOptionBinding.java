/*
 * Binds a single department category option from R.layout.item_department_category_option,
 * exposing its FrameLayout root and one text view. The inflate overloads create the view and call
 * bind, which requires textDepartmentCategoryOption below the root and throws naming that id when
 * it is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** View binding of R.layout.item_department_category_option. */
public final class ItemDepartmentCategoryOptionBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it; another root class fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textDepartmentCategoryOption;

  private ItemDepartmentCategoryOptionBinding(@NonNull FrameLayout rootView, @NonNull TextView textDepartmentCategoryOption) {
    this.rootView = rootView;
    this.textDepartmentCategoryOption = textDepartmentCategoryOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentCategoryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentCategoryOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent only when asked; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_department_category_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentCategoryOptionBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the error path can only report textDepartmentCategoryOption, but the
    // labeled form keeps bind shaped like the other bindings.
    missingId: {
      id = R.id.textDepartmentCategoryOption;
      TextView textDepartmentCategoryOption = ViewBindings.findChildViewById(rootView, id);
      if (textDepartmentCategoryOption == null) {
        break missingId;
      }

      return new ItemDepartmentCategoryOptionBinding((FrameLayout) rootView, textDepartmentCategoryOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
