/*
 * Binds a selected department filter tag from R.layout.item_department_filter_tag_selected,
 * exposing an AppCompatImageView tagIcon and the text view textFilterSelectedTag. The inflate
 * overloads create the view and call bind, which looks up tagIcon first and then the text, and
 * builds the binding from the ConstraintLayout root only if both are found. Otherwise it throws
 * with the name of the first missing id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A selected department tag: label and close icon.
 */
public final class ItemDepartmentFilterTagSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed AppCompatImageView, so the layout must declare that class or a subclass at tagIcon; a
   * plain ImageView there fails with ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView tagIcon;

  @NonNull
  public final TextView textFilterSelectedTag;

  private ItemDepartmentFilterTagSelectedBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView tagIcon, @NonNull TextView textFilterSelectedTag) {
    this.rootView = rootView;
    this.tagIcon = tagIcon;
    this.textFilterSelectedTag = textFilterSelectedTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentFilterTagSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentFilterTagSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the tag itself, not parent: inflation never attaches, and addView runs only when
    // attachToParent is true, requiring a non-null parent.
    View root = inflater.inflate(R.layout.item_department_filter_tag_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentFilterTagSelectedBinding bind(@NonNull View rootView) {
    int id;
    // tagIcon is checked before textFilterSelectedTag, so a layout missing both reports tagIcon.
    missingId: {
      id = R.id.tagIcon;
      AppCompatImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.textFilterSelectedTag;
      TextView textFilterSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (textFilterSelectedTag == null) {
        break missingId;
      }

      // The root cast comes last, after both children are known to exist.
      return new ItemDepartmentFilterTagSelectedBinding((ConstraintLayout) rootView, tagIcon, textFilterSelectedTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
