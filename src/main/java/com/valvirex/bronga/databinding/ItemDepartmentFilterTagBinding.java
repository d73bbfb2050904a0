/*
 * Binds an unselected department filter tag from R.layout.item_department_filter_tag, exposing the
 * tag's label as textFilterDepartment. inflate creates the view and passes it to bind. bind finds
 * the single required child and builds the binding from the root, cast to ConstraintLayout, or
 * throws naming the missing id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * containerTagDepartment and getRoot are the same view; the label has the layout id tagLabel.
 */
public final class ItemDepartmentFilterTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the same object as rootView, so its layout or click changes apply to the whole tag.
   */
  @NonNull
  public final ConstraintLayout containerTagDepartment;

  @NonNull
  public final TextView textFilterDepartment;

  private ItemDepartmentFilterTagBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerTagDepartment, @NonNull TextView textFilterDepartment) {
    this.rootView = rootView;
    this.containerTagDepartment = containerTagDepartment;
    this.textFilterDepartment = textFilterDepartment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentFilterTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentFilterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the tag view itself; attaching is done by
    // addView only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_department_filter_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentFilterTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name and the id differ, so a rename of the id in the layout must change this
      // line, while callers keep using textFilterDepartment.
      id = R.id.tagLabel;
      TextView textFilterDepartment = ViewBindings.findChildViewById(rootView, id);
      if (textFilterDepartment == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as container, so both fields hold one
      // object.
      return new ItemDepartmentFilterTagBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, textFilterDepartment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
