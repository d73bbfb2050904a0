/*
 * Binds the layout_tender_shift_message layout: a LinearLayout root and a required TextView
 * textMessage. Inflating hands the new tree to bind, which looks up textMessage and throws with
 * its resource name if it is absent. Otherwise it casts both views for the private constructor.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/layout_tender_shift_message.xml. */
public final class LayoutTenderShiftMessageBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textMessage;

  private LayoutTenderShiftMessageBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textMessage) {
    this.rootView = rootView;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTenderShiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTenderShiftMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tender_shift_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTenderShiftMessageBinding bind(@NonNull View rootView) {
    View textMessage = rootView.findViewById(R.id.textMessage);
    if (textMessage == null) {
      // getResourceName turns the numeric id into its resource name so the message identifies the
      // missing view.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textMessage));
    }
    // The casts run only after the null check, so a wrong view type shows as ClassCastException,
    // not as the missing-view message.
    return new LayoutTenderShiftMessageBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) textMessage);
  }
}
