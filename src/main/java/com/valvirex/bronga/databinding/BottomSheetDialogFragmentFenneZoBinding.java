/*
 * Binds the FenneZo bottom-sheet layout. inflate inflates it detached, optionally adds it to a
 * parent, and passes the root to bind. bind finds each child by id, wraps the loader child in a
 * LoaderBinding, and builds the binding through the private constructor. A failed lookup stops the
 * chain and throws a NullPointerException naming the missing id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping.fennezo.FenneZoWebView;
import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references for the FenneZo bottom sheet. Both text views, the FenneZoWebView, the loader and
 * the header are all required.
 */
public final class BottomSheetDialogFragmentFenneZoBinding implements ViewBinding {
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final FenneZoWebView webView;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  /**
   * Parameter order (text views, web view, loader, header) differs from field order and must match
   * the call in bind. The compiler cannot tell the two TextView parameters apart.
   */
  private BottomSheetDialogFragmentFenneZoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull FenneZoWebView webView, @NonNull LoaderBinding loader,
      @NonNull BottomSheetDialogFragmentHeader header) {
    this.root = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.webView = webView;
    this.loader = loader;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public static BottomSheetDialogFragmentFenneZoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFragmentFenneZoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout root is returned. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(2131558467, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFragmentFenneZoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break the exception below names the lookup that
    // failed.
    missingId: {
      id = 2131361837;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131361838;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131363371;
      FenneZoWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The accelerated pickup and edit-address bindings use this same loader id. The child is
      // found as a plain View and then wrapped.
      id = 2131363671;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = 2131365623;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. The cast happens only after all lookups pass.
      return new BottomSheetDialogFragmentFenneZoBinding((ConstraintLayout) rootView, firstTextView,
          secondTextView, webView, binding_loader, header);
    }
    // Reached only by a break. The message carries the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
