/*
 * Gives typed access to a layout with a FrameLayout root and one Button child. The binding is
 * built either by inflating the layout or from an existing view tree. Both inflate overloads end
 * in bind, which is the only caller of the private constructor.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One size-category button; the frame carries the selection background.
 */
public final class ItemSizeFilterButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonFilterSize;

  private ItemSizeFilterButtonBinding(@NonNull FrameLayout rootView, @NonNull Button buttonFilterSize) {
    this.rootView = rootView;
    this.buttonFilterSize = buttonFilterSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSizeFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here, so it returns the new root. addView attaches it afterwards,
   * so attachToParent true with a null parent throws.
   */
  @NonNull
  public static ItemSizeFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_size_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSizeFilterButtonBinding bind(@NonNull View rootView) {
    int id;
    // When a child is not found, the code breaks out of this block with id still holding the
    // searched id. The lines below turn that id into a resource name for the exception.
    missingId: {
      id = R.id.buttonFilterSize;
      Button buttonFilterSize = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilterSize == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new ItemSizeFilterButtonBinding((FrameLayout) rootView, buttonFilterSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
