/*
 * Binds the fragment_size_inclusivity layout: a ConstraintLayout root holding a constraint
 * Barrier, an included model-size toggle, an info icon and a RecyclerView. Both inflate methods
 * feed bind, which looks up four ids in order and throws a NullPointerException naming the first
 * one not found. contentLayout is never looked up; it is taken from the root, so contentLayout and
 * getRoot() refer to the same object.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSizeInclusivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ViewCdpModelSizeToggleBinding sizeToggle;

  /**
   * Same instance as rootView, so any change to its children or constraints changes the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSizeInclusivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ViewCdpModelSizeToggleBinding sizeToggle,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView infoIcon,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.sizeToggle = sizeToggle;
    this.contentLayout = contentLayout;
    this.infoIcon = infoIcon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSizeInclusivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentSizeInclusivityBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, and only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_size_inclusivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSizeInclusivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      // A Barrier is a layout helper with its own id, so it is found like any other child.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.size_toggle;
      View size_toggle = ViewBindings.findChildViewById(rootView, id);
      if (size_toggle == null) {
        break missingId;
      }
      // Built only after the null check; the stored field is this wrapper, not the raw included
      // view.
      ViewCdpModelSizeToggleBinding sizeToggle = ViewCdpModelSizeToggleBinding.bind(size_toggle);

      // The content layout is the root view itself
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Because contentLayout needs no lookup, the next id checked after size_toggle is info_icon;
      // a missing info icon is reported as info_icon.
      id = R.id.info_icon;
      AppCompatImageView infoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentSizeInclusivityBinding((ConstraintLayout) rootView, barrier, sizeToggle,
          contentLayout, infoIcon, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
