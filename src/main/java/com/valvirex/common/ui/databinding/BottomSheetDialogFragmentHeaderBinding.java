/*
 * Binds the bottom sheet header layout. inflate builds the view tree and hands it to bind, which
 * looks up the close button and the title and wraps them with the ConstraintLayout root. Callers
 * reach the views through the public fields and getRoot.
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
 * Binds bottom_sheet_dialog_fragment_header.
 */
public final class BottomSheetDialogFragmentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final TextView textTitle;

  private BottomSheetDialogFragmentHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonClose, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; the root is added by
    // hand only when attachToParent is set.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFragmentHeaderBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root fails this cast.
      return new BottomSheetDialogFragmentHeaderBinding((ConstraintLayout) rootView, buttonClose, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the labeled block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
