/*
 * Binds the legal content bottom sheet layout to typed fields for the legal text, a view stub, the
 * anchor, a nested scroll view and the header. inflate builds the tree and passes its root to
 * bind, which finds each required child by id in a fixed order and throws naming the first absent
 * one. Because the stub is resolved by id as a ViewStub, bind must run while the stub is still in
 * the hierarchy. All fields are final and fixed at construction.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetLegalContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView legalText;

  /**
   * Holds the stub as found at bind time; inflating it later does not update this field.
   */
  @NonNull
  public final ViewStub stub;

  /**
   * Filled from R.id.legal_anchor.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  private BottomSheetLegalContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView legalText, @NonNull ViewStub stub, @NonNull View anchorView,
      @NonNull NestedScrollView scrollView, @NonNull BottomSheetDialogFragmentHeader header) {
    this.rootView = rootView;
    this.legalText = legalText;
    this.stub = stub;
    this.anchorView = anchorView;
    this.scrollView = scrollView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout params.
   */
  @NonNull
  public static BottomSheetLegalContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLegalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params with attach false; the add happens next and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_legal_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLegalContentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks here with id still set. Example: legal text present but stub absent
    // gives an error naming R.id.stub, and the anchor, scroll view and header are skipped.
    missingId: {
      id = R.id.legal_text;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.stub;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.legal_anchor;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.header;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new BottomSheetLegalContentBinding((ConstraintLayout) rootView, legalText, stub,
          anchorView, scrollView, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
