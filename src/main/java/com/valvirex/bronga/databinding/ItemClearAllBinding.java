/*
 * Binds the single text child of the clear-all row, which has a FrameLayout root, and creates the
 * object only through bind after that child was found.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The clear-all tag: one label inside a frame.
 */
public final class ItemClearAllBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to FrameLayout, unlike the ConstraintLayout roots of
   * the chooser rows.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textFilterSelectedTag;

  private ItemClearAllBinding(@NonNull FrameLayout rootView, @NonNull TextView textFilterSelectedTag) {
    this.rootView = rootView;
    this.textFilterSelectedTag = textFilterSelectedTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClearAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and then adds the row to parent itself when attachToParent is true;
   * a null parent then throws NullPointerException.
   */
  @NonNull
  public static ItemClearAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_clear_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one child there is only one possible failure: a missing textFilterSelectedTag breaks out
   * and is reported by name.
   */
  @NonNull
  public static ItemClearAllBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the code after it can still name the missing view.
    int id;
    missingId: {
      id = R.id.textFilterSelectedTag;
      // No cast here: findChildViewById is generic, so the result type is inferred from the
      // variable.
      TextView textFilterSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (textFilterSelectedTag == null) {
        break missingId;
      }

      return new ItemClearAllBinding((FrameLayout) rootView, textFilterSelectedTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
