/*
 * Binds the fragment_splash layout: a ConstraintLayout root with a logo ImageView and an included
 * circular progress loader. inflate and inflateAndAttach both end in bind, which finds the logo
 * under R.id.splash_logo_image and the loader under R.id.loader. bind wraps the loader in
 * CircularProgressBarLoaderLayoutBinding and throws a NullPointerException naming the first id not
 * found.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  /**
   * Holds the nested binding for the loader include, not the view itself.
   */
  @NonNull
  public final CircularProgressBarLoaderLayoutBinding loader;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull CircularProgressBarLoaderLayoutBinding loader) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it below when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splash_logo_image;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Reached only when the loader view was found, so the nested bind never gets null.
      CircularProgressBarLoaderLayoutBinding loaderBinding = CircularProgressBarLoaderLayoutBinding.bind(loader);

      return new FragmentSplashBinding((ConstraintLayout) rootView, logoImage, loaderBinding);
    }
    // If the logo is missing, id is still R.id.splash_logo_image and the loader is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
