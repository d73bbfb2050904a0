/*
 * Wraps the barcode_scanner_collapsed layout, exposing its divider, start and end icons and label
 * as typed fields found once in bind. Both inflate methods build the tree and pass it to bind,
 * which either returns a complete binding or throws naming the first absent view.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BarcodeScannerCollapsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final TextView label;

  private BarcodeScannerCollapsedBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull AppCompatImageView startIcon, @NonNull AppCompatImageView endIcon,
      @NonNull TextView label) {
    this.root = root;
    this.divider = divider;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BarcodeScannerCollapsedBinding inflateAttachToParent(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params from that
    // parent; addView follows only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.barcode_scanner_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScannerCollapsedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id always holds the one being tried, so if both divider
    // and startIcon are missing the error names divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.startIcon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.endIcon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with ClassCastException even when every child was found.
      return new BarcodeScannerCollapsedBinding((ConstraintLayout) rootView, divider, startIcon,
          endIcon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BarcodeScannerCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttachToParent(inflater, null, false);
  }
}
