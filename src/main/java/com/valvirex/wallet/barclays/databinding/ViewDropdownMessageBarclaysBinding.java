/*
 * Binds the dropdown message layout: a ConstraintLayout root with a message text and a close
 * button. inflate creates the layout and passes the root to bind. bind finds both children in
 * order and builds the binding, or throws a NullPointerException with the resource name of the
 * first one missing.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/**
 * Holds typed references to the views of view_dropdown_message_barclays.
 */
public final class ViewDropdownMessageBarclaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final ImageButton buttonClose;

  private ViewDropdownMessageBarclaysBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textMessage, @NonNull ImageButton buttonClose) {
    this.rootView = rootView;
    this.textMessage = textMessage;
    this.buttonClose = buttonClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDropdownMessageBarclaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDropdownMessageBarclaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens in the next step, which needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.view_dropdown_message_barclays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that is not found.
   */
  @NonNull
  public static ViewDropdownMessageBarclaysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text is looked up before the button, so when both are missing the error names
      // textMessage and the button is not searched.
      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // This cast assumes the layout's top view is a ConstraintLayout.
      return new ViewDropdownMessageBarclaysBinding((ConstraintLayout) rootView, textMessage, buttonClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
