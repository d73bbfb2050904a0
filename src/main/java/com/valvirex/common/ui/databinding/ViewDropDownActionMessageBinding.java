/*
 * Gives typed access to the drop-down action message layout: an inner container, the message text,
 * a call-to-action text and an image button. The no-parent inflate passes null and false to the
 * full overload, which inflates without attaching, adds the root to the parent only when asked,
 * then calls bind. bind finds the four children by id in a fixed order and returns a binding only
 * when all four exist. Otherwise it throws a NullPointerException naming the first id that was not
 * found.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds view_drop_down_action_message.
 */
public final class ViewDropDownActionMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by its own id inside the root, distinct from rootView, which is the layout's top
   * element.
   */
  @NonNull
  public final ConstraintLayout genericMessageLabelContainer;

  @NonNull
  public final TextView messageLabelText;

  @NonNull
  public final TextView messageLabelTextCta;

  @NonNull
  public final ImageButton messageLabelImageButton;

  private ViewDropDownActionMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout genericMessageLabelContainer, @NonNull TextView messageLabelText, @NonNull TextView messageLabelTextCta, @NonNull ImageButton messageLabelImageButton) {
    this.rootView = rootView;
    this.genericMessageLabelContainer = genericMessageLabelContainer;
    this.messageLabelText = messageLabelText;
    this.messageLabelTextCta = messageLabelTextCta;
    this.messageLabelImageButton = messageLabelImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDropDownActionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDropDownActionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps the returned root the inflated
    // layout; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_drop_down_action_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDropDownActionMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the child just searched,
    // so the error below names exactly that view; later children are not searched.
    missingId: {
      id = R.id.genericMessageLabelContainer;
      ConstraintLayout genericMessageLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (genericMessageLabelContainer == null) {
        break missingId;
      }

      id = R.id.messageLabelText;
      TextView messageLabelText = ViewBindings.findChildViewById(rootView, id);
      if (messageLabelText == null) {
        break missingId;
      }

      id = R.id.messageLabelTextCta;
      TextView messageLabelTextCta = ViewBindings.findChildViewById(rootView, id);
      if (messageLabelTextCta == null) {
        break missingId;
      }

      id = R.id.messageLabelImageButton;
      ImageButton messageLabelImageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageLabelImageButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other root element type throws
      // ClassCastException.
      return new ViewDropDownActionMessageBinding((ConstraintLayout) rootView, genericMessageLabelContainer, messageLabelText, messageLabelTextCta, messageLabelImageButton);
    }
    // getResourceName turns the numeric id into its name, such as the package, type and entry of
    // messageLabelText, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
