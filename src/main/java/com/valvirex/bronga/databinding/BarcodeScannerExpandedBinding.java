/*
 * Wraps the barcode_scanner_expanded layout with the same fields as the collapsed variant: a
 * divider, two icons and a label, each located in bind. The inflate methods differ only in whether
 * the root is attached to a parent before bind checks it.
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

public final class BarcodeScannerExpandedBinding implements ViewBinding {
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

  private BarcodeScannerExpandedBinding(@NonNull ConstraintLayout root, @NonNull View divider,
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
  public static BarcodeScannerExpandedBinding inflateAttachToParent(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added by hand afterward, so bind always receives the
    // layout root rather than the parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.barcode_scanner_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScannerExpandedBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block, skipping the remaining lookups and the
    // constructor; id still holds the failed lookup's id for the message below.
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

      return new BarcodeScannerExpandedBinding((ConstraintLayout) rootView, divider, startIcon,
          endIcon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the resolved resource name, so when only the label is
    // absent it ends in id/label.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BarcodeScannerExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttachToParent(inflater, null, false);
  }
}
