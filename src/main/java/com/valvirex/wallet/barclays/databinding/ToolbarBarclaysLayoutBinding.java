/*
 * Binds the toolbar layout: a FrameLayout root with one required Toolbar. inflate creates the
 * layout and hands the root to bind. bind looks up the Toolbar and builds the binding, or throws a
 * NullPointerException naming the missing id.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/**
 * Holds typed references to the views of toolbar_barclays_layout.
 */
public final class ToolbarBarclaysLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbarBarclays;

  private ToolbarBarclaysLayoutBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbarBarclays) {
    this.rootView = rootView;
    this.toolbarBarclays = toolbarBarclays;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBarclaysLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBarclaysLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_barclays_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that is not found.
   */
  @NonNull
  public static ToolbarBarclaysLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean the Toolbar is missing, and id still holds
    // its id for the message.
    missingId: {
      id = R.id.toolbarBarclays;
      Toolbar toolbarBarclays = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBarclays == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout.
      return new ToolbarBarclaysLayoutBinding((FrameLayout) rootView, toolbarBarclays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
