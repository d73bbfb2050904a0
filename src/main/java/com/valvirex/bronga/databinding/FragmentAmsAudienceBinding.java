/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding one required
 * AmsAudienceSelectorComponent. Both inflate routes load the layout without attaching it,
 * optionally add it to a parent, and then pass the root to bind. bind looks up the child by
 * resource ID and either builds the binding or throws.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.presentation.backdoor.amsaudience.AmsAudienceSelectorComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAmsAudienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AmsAudienceSelectorComponent selectorComponent;

  private FragmentAmsAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmsAudienceSelectorComponent selectorComponent) {
    this.rootView = rootView;
    this.selectorComponent = selectorComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmsAudienceBinding inflateView(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent, so
    // bind always receives the layout root.
    View root = inflater.inflate(2131558620, parent, false);
    // When the flag is true the parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmsAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static FragmentAmsAudienceBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      AmsAudienceSelectorComponent selectorComponent =
          (AmsAudienceSelectorComponent) ViewBindings.findChildViewById(rootView, 2131364425);
      if (selectorComponent == null) {
        id = 2131364425;
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other class fails with a
      // ClassCastException.
      return new FragmentAmsAudienceBinding((ConstraintLayout) rootView, selectorComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
