/*
 * Binds the fragment_sign_in layout, whose only required child is a BrongaSecureWebView under
 * R.id.web_view_sign_in, beneath a ConstraintLayout root. inflate delegates to inflateAndAttach,
 * which inflates without attaching, optionally adds the root to parent, and calls bind. bind
 * either returns a binding with the web view set or throws a NullPointerException naming the
 * missing id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;
import com.valvirex.bronga.framework.utils.BrongaSecureWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name differs from the layout id web_view_sign_in that bind searches for.
   */
  @NonNull
  public final BrongaSecureWebView webView;

  private FragmentSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrongaSecureWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view_sign_in;
      BrongaSecureWebView webView = (BrongaSecureWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentSignInBinding((ConstraintLayout) rootView, webView);
    }
    // Reached only when the web view lookup returned null, so the message always names
    // web_view_sign_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
