/*
 * Binds a layout whose root is a LinearLayout holding one save button. inflate creates the tree
 * from the layout resource, and bind finds the button by id and throws with the resource name if
 * it is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/bottom_sheet_reason_for_cancellation.xml. */
public final class BottomSheetReasonForCancellationBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button buttonSave;

  private BottomSheetReasonForCancellationBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button buttonSave) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReasonForCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReasonForCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_reason_for_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReasonForCancellationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only on the missing-button path, and the code after the block is reached only
    // through that break, so id is always set before it is read.
    missingId: {
      android.widget.Button buttonSave = ViewBindings.findChildViewById(rootView, R.id.buttonSave);
      if (buttonSave == null) {
        id = R.id.buttonSave;
        break missingId;
      }
      return new BottomSheetReasonForCancellationBinding((android.widget.LinearLayout) rootView, buttonSave);
    }
    // getResourceName gives the full name, of the form package:id/buttonSave, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
