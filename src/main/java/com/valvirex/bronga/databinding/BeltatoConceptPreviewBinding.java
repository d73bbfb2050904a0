/*
 * Wraps one inflated layout whose root is a ConstraintLayout holding a hint-case edit text and a
 * text input layout. Both inflate overloads funnel into bind, which looks up each required child
 * by id, casts it, and either builds the holder or throws naming the first id it could not find.
 * The holder only keeps references; it never changes the views.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.TextInputEditTextHintCase;
import com.valvirex.common.ui.view.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.beltato_concept_preview. container and the root are the same
 * ConstraintLayout.
 */
public final class BeltatoConceptPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditTextHintCase editText;

  @NonNull
  public final TextInputLayout inputLayout;

  private BeltatoConceptPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextInputEditTextHintCase editText,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.container = container;
    this.editText = editText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeltatoConceptPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeltatoConceptPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params from parent while
    // the returned view is the layout root itself and not parent. bind needs that root.
    View root = inflater.inflate(R.layout.beltato_concept_preview, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeltatoConceptPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block leaves it naming the
    // missing view. Lookups run in the order shown, so a layout lacking both children reports
    // editText.
    missingId: {
      id = R.id.editText;
      TextInputEditTextHintCase editText = (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Runs only after both children are found; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new BeltatoConceptPreviewBinding(container, container, editText,
          inputLayout);
    }
    // Reached only through a break. For example, a layout without inputLayout ends here with that
    // id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
