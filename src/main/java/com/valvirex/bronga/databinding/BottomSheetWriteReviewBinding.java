/*
 * Binds a sheet whose LinearLayout root also serves as sheetContainer and holds a FrameLayout
 * child. bind reuses the root for sheetContainer and looks up only fragmentContainer by id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for bottom_sheet_write_review. */
public final class BottomSheetWriteReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sheetContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  private BottomSheetWriteReviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sheetContainer, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.sheetContainer = sheetContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWriteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWriteReviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_write_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWriteReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // sheetContainer is the root itself rather than the result of a lookup, so sheetContainer
      // and getRoot return the same view.
      LinearLayout sheetContainer = (LinearLayout) rootView;
      id = R.id.fragmentContainer;
      // The search runs below the root. If no fragmentContainer is found, the break leads to an
      // exception that names that id.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      return new BottomSheetWriteReviewBinding((LinearLayout) rootView, sheetContainer, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
