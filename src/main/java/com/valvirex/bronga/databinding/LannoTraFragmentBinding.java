/*
 * Binds the email_triage_fragment screen: plain views such as the toolbar, scroll view, logo,
 * action button and text views, plus nested bindings for included containers and a loader. bind
 * performs fifteen lookups in a fixed order. For each included container it first finds the
 * container's root view, then hands that view to the matching binding's bind, so that container is
 * dealt with before any later outer lookup. A null from any outer lookup breaks to one
 * NullPointerException naming the ID that failed.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LannoTraFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds a nested binding rather than a view; it is built from the view found under the
   * registerContainer ID.
   */
  @NonNull
  public final LannoTraRegisterContainerBinding registerContainer;

  @NonNull
  public final LannoTraSignInContainerBinding signInContainer;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LannoTraCardApplicationHeaderContainerBinding headerContainer;

  @NonNull
  public final DropDownMessageView messageView;

  @NonNull
  public final LannoTraAccountValidationContainerBinding validationContainer;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * Also a nested binding, built from the view found under the loader ID rather than holding that
   * view directly.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final GapToolbar toolbar;

  private LannoTraFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull LannoTraRegisterContainerBinding registerContainer,
      @NonNull LannoTraSignInContainerBinding signInContainer,
      @NonNull MaterialButton actionButton,
      @NonNull LannoTraCardApplicationHeaderContainerBinding headerContainer,
      @NonNull DropDownMessageView messageView,
      @NonNull LannoTraAccountValidationContainerBinding validationContainer,
      @NonNull AppCompatImageView logoImage, @NonNull LoaderBinding loader,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView footerText, @NonNull TextView noteText,
      @NonNull GapToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.registerContainer = registerContainer;
    this.signInContainer = signInContainer;
    this.actionButton = actionButton;
    this.headerContainer = headerContainer;
    this.messageView = messageView;
    this.validationContainer = validationContainer;
    this.logoImage = logoImage;
    this.loader = loader;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.noteText = noteText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LannoTraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LannoTraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching resolves the root's layout params; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.email_triage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LannoTraFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every outer lookup, so a break from this block leaves it holding the
    // ID that returned null for the throw after the block.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.registerContainer;
      // The container is fetched as a plain View because its own binding, not this method, decides
      // the types of its children.
      View registerContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerContainer == null) {
        break missingId;
      }
      // This call runs before the remaining outer lookups; if it throws, none of the lookups below
      // are reached.
      LannoTraRegisterContainerBinding binding_registerContainer = LannoTraRegisterContainerBinding.bind(registerContainer);

      id = R.id.signInContainer;
      View signInContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInContainer == null) {
        break missingId;
      }
      LannoTraSignInContainerBinding binding_signInContainer = LannoTraSignInContainerBinding.bind(signInContainer);

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      View headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }
      // The header binding's bind casts headerContainer to ConstraintLayout and throws its own
      // NullPointerException, naming an inner ID such as firstText, when one of its text views is
      // missing. That message comes from the inner binding, not from the throw at the end of this
      // method.
      LannoTraCardApplicationHeaderContainerBinding binding_headerContainer = LannoTraCardApplicationHeaderContainerBinding.bind(headerContainer);

      id = R.id.messageView;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.validationContainer;
      View validationContainer = ViewBindings.findChildViewById(rootView, id);
      if (validationContainer == null) {
        break missingId;
      }
      // As with the header, a missing inner view such as validateButton or emailLayout is reported
      // by the validation binding's own exception, and validationContainer must be a
      // ConstraintLayout for its cast.
      LannoTraAccountValidationContainerBinding binding_validationContainer = LannoTraAccountValidationContainerBinding.bind(validationContainer);

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // titleText is found here by the titleText ID, while DialogLayoutTitleBinding's field of the
      // same name uses dialogTitle. Likewise subtitleText below uses subtitleText, where
      // DialogFragmentStatesBinding uses statesSubtitleText.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Nested containers go in as bindings, not views, so callers reach their children through
      // fields such as headerContainer.firstText and reach a container's root through its getRoot.
      return new LannoTraFragmentBinding((ConstraintLayout) rootView, contentLayout,
          binding_registerContainer, binding_signInContainer, actionButton, binding_headerContainer,
          messageView, binding_validationContainer, logoImage, binding_loader, scrollView,
          titleText, subtitleText, footerText, noteText, toolbar);
    }
    // Only outer lookups reach this throw; failures inside the shown nested binds throw from those
    // binds instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
