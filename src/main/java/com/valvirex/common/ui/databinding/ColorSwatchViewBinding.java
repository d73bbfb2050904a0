/*
 * Binds the color swatch layout: its FrameLayout root and its one required child, colorsCarousel.
 * inflate creates the tree, and bind looks the child up.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds color_swatch_view.
 */
public final class ColorSwatchViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout colorsCarousel;

  private ColorSwatchViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout colorsCarousel) {
    this.rootView = rootView;
    this.colorsCarousel = colorsCarousel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorSwatchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorSwatchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent's layout params still apply; attachToParent then decides whether
    // the root is added to parent.
    View root = inflater.inflate(R.layout.color_swatch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorSwatchViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can still read it.
    int id;
    missingId: {
      // With a single lookup, a missing colorsCarousel is the only way to reach the throw below.
      id = R.id.colorsCarousel;
      LinearLayout colorsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (colorsCarousel == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the given view is not a FrameLayout.
      return new ColorSwatchViewBinding((FrameLayout) rootView, colorsCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
