/*
 * Binds the fragment_size_guide layout: a ConstraintLayout root with an included product-detail
 * action bar, a Toolbar, a ProgressBar and a WebView. inflate and inflateAndAttach both hand the
 * inflated root to bind, which resolves each id in turn and throws a NullPointerException naming
 * the first one missing. The included action bar is wrapped in ActionBarProductDetailBinding
 * before the binding is built.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSizeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarProductDetailBinding actionBar;

  /**
   * Taken from R.id.product_detail_toolbar, not from an id named toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private FragmentSizeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarProductDetailBinding actionBar, @NonNull Toolbar toolbar,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSizeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentSizeGuideBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it when asked, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_size_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSizeGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar;
      // R.id.action_bar is searched as a plain View because it is an include; only the binding
      // that wraps it is kept.
      View action_bar = ViewBindings.findChildViewById(rootView, id);
      if (action_bar == null) {
        break missingId;
      }
      ActionBarProductDetailBinding actionBar = ActionBarProductDetailBinding.bind(action_bar);

      id = R.id.product_detail_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentSizeGuideBinding((ConstraintLayout) rootView, actionBar, toolbar,
          progressBar, webView);
    }
    // When the action bar include is absent, the message names action_bar, and none of the three
    // later ids are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
