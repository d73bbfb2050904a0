/*
 * Binds the layout_tender_shift_summary layout: a LinearLayout root and a required TextView
 * summaryInfo. Bind looks summaryInfo up with the root's findViewById, which also checks the root
 * itself, then casts both views for the private constructor.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/layout_tender_shift_summary.xml. */
public final class LayoutTenderShiftSummaryBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView summaryInfo;

  private LayoutTenderShiftSummaryBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView summaryInfo) {
    this.rootView = rootView;
    this.summaryInfo = summaryInfo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTenderShiftSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTenderShiftSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by addView only when attachToParent is true, so
    // it is never attached twice.
    View root = inflater.inflate(R.layout.layout_tender_shift_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTenderShiftSummaryBinding bind(@NonNull View rootView) {
    View summaryInfo = rootView.findViewById(R.id.summaryInfo);
    if (summaryInfo == null) {
      // Only summaryInfo can be missing here, so the message always names that id.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.summaryInfo));
    }
    // The root must be a LinearLayout and summaryInfo a TextView; otherwise ClassCastException is
    // thrown.
    return new LayoutTenderShiftSummaryBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) summaryInfo);
  }
}
