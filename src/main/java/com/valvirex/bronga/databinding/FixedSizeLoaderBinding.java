/*
 * Holds the root FrameLayout of a loader layout together with its single Lottie animation child.
 * inflate creates the layout and passes its root to bind. bind looks up the animation by id and
 * throws a NullPointerException naming that id if it is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FixedSizeLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout fixedSizeLoader;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private FixedSizeLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull FrameLayout fixedSizeLoader) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.fixedSizeLoader = fixedSizeLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedSizeLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixedSizeLoaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the inflater returns the layout root itself; attaching by hand
    // afterwards needs a non-null parent.
    View root = inflater.inflate(2131558615, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedSizeLoaderBinding bind(@NonNull View rootView) {
    int id;
    // Left early with the id of the first required view that is missing.
    missingId: {
      id = 2131362341;
      LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The root doubles as fixedSizeLoader, so this cast is the only check made on the root; a
      // root that is not a FrameLayout throws ClassCastException.
      FrameLayout fixedSizeLoader = (FrameLayout) rootView;
      return new FixedSizeLoaderBinding(fixedSizeLoader, loadingAnimation, fixedSizeLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
