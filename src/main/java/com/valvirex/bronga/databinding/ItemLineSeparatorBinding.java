/*
 * Binds item_line_separator: a FrameLayout root with one required separator view. inflate creates
 * the root and passes it to bind, which either wraps the root and the separator or throws naming
 * the missing id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/**
 * Typed handles to the item_line_separator layout: a full-width frame holding the separator view.
 */
public final class ItemLineSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View separatorLine;

  private ItemLineSeparatorBinding(@NonNull FrameLayout rootView, @NonNull View separatorLine) {
    this.rootView = rootView;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineSeparatorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned View is the FrameLayout root; attaching by hand below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_line_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineSeparatorBinding bind(@NonNull View rootView) {
    // With one required view, bind checks it directly instead of through a labeled block; a
    // missing view gives the same NullPointerException with the id's resource name.
    int id = R.id.separator_line;
    View separatorLine = ViewBindings.findChildViewById(rootView, id);
    if (separatorLine == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a FrameLayout throws ClassCastException at this cast.
    return new ItemLineSeparatorBinding((FrameLayout) rootView, separatorLine);
  }
}
