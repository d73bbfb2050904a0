/*
 * Binds the layout_branded_card_message layout: a LinearLayout root and a required TextView
 * tvMessage. Bind uses the root's own findViewById and casts the result afterward.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/layout_branded_card_message.xml. */
public final class LayoutBrandedCardMessageBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvMessage;

  private LayoutBrandedCardMessageBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrandedCardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrandedCardMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Addview attaches the root afterward, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_branded_card_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrandedCardMessageBinding bind(@NonNull View rootView) {
    // View.findViewById also checks the root itself, so a root carrying the tvMessage id would
    // match before any child.
    View tvMessageView = rootView.findViewById(R.id.tvMessage);
    if (tvMessageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvMessage));
    }
    // Two casts happen here. A root that is not a LinearLayout, or a tvMessage that is not a
    // TextView, throws ClassCastException.
    return new LayoutBrandedCardMessageBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) tvMessageView);
  }
}
