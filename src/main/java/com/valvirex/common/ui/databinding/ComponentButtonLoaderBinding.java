/*
 * Wraps an inflated component_button_loader tree, giving callers typed handles to its
 * MaterialButton and two LottieAnimationView children. Both inflate overloads end in bind, which
 * looks each child up once and passes them to the private constructor. A finished instance
 * therefore holds only non-null references, and since the fields are final they never change.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds component_button_loader.
 */
public final class ComponentButtonLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonPrimaryLoader;

  @NonNull
  public final LottieAnimationView lottieSpinnerAnimation;

  @NonNull
  public final LottieAnimationView lottieFinishedAnimation;

  private ComponentButtonLoaderBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonPrimaryLoader, @NonNull LottieAnimationView lottieSpinnerAnimation, @NonNull LottieAnimationView lottieFinishedAnimation) {
    this.rootView = rootView;
    this.buttonPrimaryLoader = buttonPrimaryLoader;
    this.lottieSpinnerAnimation = lottieSpinnerAnimation;
    this.lottieFinishedAnimation = lottieFinishedAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentButtonLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentButtonLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params that
    // match parent, and attaching happens below instead. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.component_button_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentButtonLoaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path with id still set to the ID just tried,
    // so the message names the first missing child. For example, a missing spinner reports
    // lottieSpinnerAnimation, and the finished animation is never searched.
    missingId: {
      id = R.id.buttonPrimaryLoader;
      MaterialButton buttonPrimaryLoader = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryLoader == null) {
        break missingId;
      }

      id = R.id.lottieSpinnerAnimation;
      LottieAnimationView lottieSpinnerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieSpinnerAnimation == null) {
        break missingId;
      }

      id = R.id.lottieFinishedAnimation;
      LottieAnimationView lottieFinishedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieFinishedAnimation == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException.
      return new ComponentButtonLoaderBinding((FrameLayout) rootView, buttonPrimaryLoader, lottieSpinnerAnimation, lottieFinishedAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
