/*
 * Gives typed access to a ConstraintLayout layout made of a FragmentContainerView and an
 * ImageView. The inflate routes load the layout detached, optionally attach it, and delegate to
 * bind. bind looks up the container first and then the image by resource ID. When one is absent it
 * throws a NullPointerException carrying that view's resource name, and otherwise it returns the
 * binding.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBrazeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final ImageView imageView;

  private FragmentBrazeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView contentContainer, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrazeContentBinding inflateView(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root itself, which is
    // what bind expects to receive.
    View root = inflater.inflate(2131558626, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrazeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and stays unattached.
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static FragmentBrazeContentBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      // A view found under this ID must be a FragmentContainerView, otherwise the cast throws
      // before the null check is reached.
      FragmentContainerView contentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, 2131363248);
      if (contentContainer == null) {
        id = 2131363248;
        break missingId;
      }
      // The cast is to ImageView, so any ImageView subclass carrying this ID is accepted.
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131363433);
      if (imageView == null) {
        id = 2131363433;
        break missingId;
      }

      return new FragmentBrazeContentBinding((ConstraintLayout) rootView, contentContainer,
          imageView);
    }
    // The resource name of the first missing child, taken from id, is appended to the fixed
    // message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
