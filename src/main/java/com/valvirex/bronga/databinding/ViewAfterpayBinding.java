/*
 * Binds view_afterpay, whose root must be a ConstraintLayout, and resolves a single required
 * TextView, textAfterpayCopy. Inflation always goes through bind, so the lookup and its failure
 * happen once, at creation. After that the instance holds both views for its lifetime.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.bronga.R;

public final class ViewAfterpayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textAfterpayCopy;

  private ViewAfterpayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textAfterpayCopy) {
    this.rootView = rootView;
    this.textAfterpayCopy = textAfterpayCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAfterpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAfterpayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the root is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_afterpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAfterpayBinding bind(@NonNull View rootView) {
    // The id sits in a local so the same value feeds the lookup and, on failure, getResourceName,
    // which yields a name such as package:id/textAfterpayCopy for the message.
    int id = R.id.textAfterpayCopy;
    TextView textAfterpayCopy = ViewBindings.findChildViewById(rootView, id);
    if (textAfterpayCopy == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when the text view was found; the cast needs a ConstraintLayout root.
    return new ViewAfterpayBinding((ConstraintLayout) rootView, textAfterpayCopy);
  }
}
