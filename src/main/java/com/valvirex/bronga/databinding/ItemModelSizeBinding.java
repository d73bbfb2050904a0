/*
 * Binds R.layout.model_size_text_item, whose name differs from the class name, to a LinearLayout
 * root, a size TextView and an underline view. Both inflate overloads inflate that layout and hand
 * its root to bind. bind looks up the text first and the underline second, and throws on the first
 * one missing. The constructor is private, so every instance comes from a successful bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the model-size label and its underline of R.layout.model_size_text_item.
 */
public final class ItemModelSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textModelSize;

  /**
   * The field is typed only as View, so any widget class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewUnderlineModelSizeText;

  private ItemModelSizeBinding(@NonNull LinearLayout rootView, @NonNull TextView textModelSize,
      @NonNull View viewUnderlineModelSizeText) {
    this.rootView = rootView;
    this.textModelSize = textModelSize;
    this.viewUnderlineModelSizeText = viewUnderlineModelSizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the root, not the parent, reaches bind. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.model_size_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelSizeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that failed. If the
    // text is found but the underline is not, the error names viewUnderlineModelSizeText.
    missingId: {
      id = R.id.textModelSize;
      // The explicit cast repeats what the generic return type already does. A view of another
      // type under this ID throws ClassCastException here.
      TextView textModelSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textModelSize == null) {
        break missingId;
      }

      id = R.id.viewUnderlineModelSizeText;
      View viewUnderlineModelSizeText = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderlineModelSizeText == null) {
        break missingId;
      }

      return new ItemModelSizeBinding((LinearLayout) rootView, textModelSize, viewUnderlineModelSizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
