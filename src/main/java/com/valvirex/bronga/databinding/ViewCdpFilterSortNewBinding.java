/*
 * Exposes the FrameLayout root of view_cdp_filter_sort_new and resolves no ids. inflate(inflater)
 * delegates with no parent, and the three-argument inflate ends in bind. Construction is therefore
 * always guarded by a null check and a cast.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/view_cdp_filter_sort_new.xml, a frame whose children are added at run time. */
public final class ViewCdpFilterSortNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewCdpFilterSortNewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCdpFilterSortNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the root, so its layout_ attributes
    // are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCdpFilterSortNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is a separate addView step; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.view_cdp_filter_sort_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCdpFilterSortNewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException.
    return new ViewCdpFilterSortNewBinding((FrameLayout) rootView);
  }
}
