/*
 * Wraps the root of a loader layout: inflate builds it from the layout resource, and bind accepts
 * it only as a FrameLayout.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvirex.bronga.R;

/** Binding for circular_progress_bar_loader_layout (a FrameLayout root, no child ids). */
public final class CircularProgressBarLoaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CircularProgressBarLoaderLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularProgressBarLoaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularProgressBarLoaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the inflated frame is returned rather than parent;
    // parent only informs its layout params.
    View root = inflater.inflate(R.layout.circular_progress_bar_loader_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularProgressBarLoaderLayoutBinding bind(@NonNull View rootView) {
    // instanceof is false for null as well, so a null root and a root of any other type both throw
    // a NullPointerException with the message rootView. The cast below therefore cannot fail.
    if (!(rootView instanceof FrameLayout)) {
      throw new NullPointerException("rootView");
    }
    return new CircularProgressBarLoaderLayoutBinding((FrameLayout) rootView);
  }
}
