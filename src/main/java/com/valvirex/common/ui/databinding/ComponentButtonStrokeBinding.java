/*
 * Wraps an inflated component_button_stroke tree whose FrameLayout root holds one MaterialButton.
 * The inflate overloads inflate the layout and delegate to bind, which finds the button and builds
 * the instance, or throws an exception naming the button's ID.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds component_button_stroke.
 */
public final class ComponentButtonStrokeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton componentButton;

  private ComponentButtonStrokeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton componentButton) {
    this.rootView = rootView;
    this.componentButton = componentButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentButtonStrokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentButtonStrokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.component_button_stroke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentButtonStrokeBinding bind(@NonNull View rootView) {
    int id;
    // A missing componentButton breaks out with id set to its ID, which the error path turns into
    // a full resource name for the message.
    missingId: {
      id = R.id.componentButton;
      MaterialButton componentButton = ViewBindings.findChildViewById(rootView, id);
      if (componentButton == null) {
        break missingId;
      }

      // This cast is unchecked, so a root that is not a FrameLayout throws ClassCastException.
      return new ComponentButtonStrokeBinding((FrameLayout) rootView, componentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
