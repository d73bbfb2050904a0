/*
 * Binds fragment_automatic_payments_confirmation: a ConstraintLayout root holding an included
 * toolbar and a bottom text. The toolbar gets its own nested binding. bind finds the toolbar view,
 * binds it, then finds the text, and throws naming the first ID it cannot find.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/**
 * Holds typed references to the views of fragment_automatic_payments_confirmation.
 */
public final class FragmentAutomaticPaymentsConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, so the toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBarclaysLayoutBinding toolbar;

  @NonNull
  public final TextView bottomText;

  private FragmentAutomaticPaymentsConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBarclaysLayoutBinding toolbar, @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutomaticPaymentsConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutomaticPaymentsConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_automatic_payments_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that is not found.
   */
  @NonNull
  public static FragmentAutomaticPaymentsConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Typed as a plain View because only the include's root is found here. The nested bind
      // resolves its children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before bottomText is looked up, so the nested binding is already built when that
      // later lookup fails.
      ToolbarBarclaysLayoutBinding binding_toolbar = ToolbarBarclaysLayoutBinding.bind(toolbar);

      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      return new FragmentAutomaticPaymentsConfirmationBinding((ConstraintLayout) rootView, binding_toolbar, bottomText);
    }
    // id holds toolbar or bottomText, whichever lookup failed. An exception thrown inside the
    // nested bind leaves the method directly and never reaches this code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
