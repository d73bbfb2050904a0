/*
 * Exposes the FrameLayout root of view_gift_card_info_button and resolves no child ids. Both
 * inflate overloads finish in bind, which rejects a null root and casts it. The binding is only a
 * typed holder for that view.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/view_gift_card_info_button.xml. */
public final class ViewGiftCardInfoButtonBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  private ViewGiftCardInfoButtonBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftCardInfoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftCardInfoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent builds its layout params without attaching; the addView below
    // does the attaching and throws NullPointerException when parent is null and the flag is true.
    View root = inflater.inflate(R.layout.view_gift_card_info_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftCardInfoButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root class other than FrameLayout throws ClassCastException.
    return new ViewGiftCardInfoButtonBinding((android.widget.FrameLayout) rootView);
  }
}
