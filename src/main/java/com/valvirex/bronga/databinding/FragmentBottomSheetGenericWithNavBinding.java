/*
 * Gives typed access to a ConstraintLayout layout holding a FragmentContainerView and a plain
 * overlay view. inflateView inflates the layout detached, attaches it to the parent only when
 * asked, and calls bind. bind finds the container and then the overlay by resource ID and throws
 * for the first one missing. It returns a binding whose fields point at the found views.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBottomSheetGenericWithNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostContainer;

  /**
   * The overlay is kept as a plain View, so any view class with the matching ID is accepted for
   * it.
   */
  @NonNull
  public final View overlayView;

  private FragmentBottomSheetGenericWithNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostContainer, @NonNull View overlayView) {
    this.rootView = rootView;
    this.navHostContainer = navHostContainer;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetGenericWithNavBinding inflateView(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the parent only supplies layout parameters and bind
    // receives the inflated root.
    View root = inflater.inflate(2131558625, parent, false);
    if (attachToParent) {
      // This call runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetGenericWithNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetGenericWithNavBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      FragmentContainerView navHostContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, 2131362314);
      if (navHostContainer == null) {
        id = 2131362314;
        break missingId;
      }
      // No cast is applied to the overlay, so only its absence can make this lookup fail.
      View overlayView = ViewBindings.findChildViewById(rootView, 2131365621);
      if (overlayView == null) {
        id = 2131365621;
        break missingId;
      }

      // The container is checked before the overlay, so when both are absent the exception names
      // the container's resource.
      return new FragmentBottomSheetGenericWithNavBinding((ConstraintLayout) rootView,
          navHostContainer, overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
