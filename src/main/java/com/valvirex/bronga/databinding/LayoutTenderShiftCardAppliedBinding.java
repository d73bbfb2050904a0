/*
 * Binds the layout_tender_shift_card_applied layout: a LinearLayout root and a required TextView
 * tvCardAppliedMessage. Bind searches with the root's findViewById and fails with the resource
 * name if nothing matches. Otherwise it casts both views when building the holder.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/layout_tender_shift_card_applied.xml. */
public final class LayoutTenderShiftCardAppliedBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvCardAppliedMessage;

  private LayoutTenderShiftCardAppliedBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvCardAppliedMessage) {
    this.rootView = rootView;
    this.tvCardAppliedMessage = tvCardAppliedMessage;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTenderShiftCardAppliedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTenderShiftCardAppliedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument shapes layout parameters only. The root joins the parent through addView
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_tender_shift_card_applied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTenderShiftCardAppliedBinding bind(@NonNull View rootView) {
    // findViewById checks the root before its descendants, so the lookup can match the root itself
    // if it carries this id.
    View tvCardAppliedMessage = rootView.findViewById(R.id.tvCardAppliedMessage);
    if (tvCardAppliedMessage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvCardAppliedMessage));
    }
    // A found view that is not a TextView throws ClassCastException here, after the null check has
    // passed.
    return new LayoutTenderShiftCardAppliedBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) tvCardAppliedMessage);
  }
}
