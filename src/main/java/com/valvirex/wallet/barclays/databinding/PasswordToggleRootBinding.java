/*
 * Binds the password_toggle_root layout: a FrameLayout root holding one required button. inflate
 * creates the layout and passes the root to bind. bind finds the button, throws a
 * NullPointerException naming the resource if it is absent, and otherwise builds the binding.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

public final class PasswordToggleRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button toggleButton;

  private PasswordToggleRootBinding(@NonNull FrameLayout rootView, @NonNull Button toggleButton) {
    this.rootView = rootView;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordToggleRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordToggleRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.password_toggle_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordToggleRootBinding bind(@NonNull View rootView) {
    // With only one required child, the check throws at once instead of breaking out of a labeled
    // block; the message names id/toggleButton.
    int id = R.id.toggleButton;
    Button toggleButton = ViewBindings.findChildViewById(rootView, id);
    if (toggleButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new PasswordToggleRootBinding((FrameLayout) rootView, toggleButton);
  }
}
