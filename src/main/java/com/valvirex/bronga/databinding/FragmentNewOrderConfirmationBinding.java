/*
 * Wraps a FrameLayout root holding a ComposeView and a Widget view, and exposes both as final
 * fields. Either inflate overload builds the tree and delegates to bind. bind resolves the two
 * children by ID and throws a NullPointerException naming the first one not found.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.raltetia.roktsdk.Widget;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewOrderConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Widget widget;

  private FragmentNewOrderConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView, @NonNull Widget widget) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.widget = widget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true, addView
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(2131558680, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewOrderConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362753;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131364293;
      // The found view is cast to the declared type at assignment. A view with this ID that is not
      // a Widget therefore fails with ClassCastException rather than the missing-view error.
      Widget widget = ViewBindings.findChildViewById(rootView, id);
      if (widget == null) {
        break missingId;
      }

      return new FragmentNewOrderConfirmationBinding((FrameLayout) rootView, composeView, widget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
