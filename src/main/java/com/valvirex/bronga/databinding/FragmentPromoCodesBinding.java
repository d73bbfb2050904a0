/*
 * Binds the fragment_promo_codes layout. inflate builds the tree, and bind finds seven required
 * children by id in a fixed order, wrapping the included loader in a LoaderBinding. The first
 * missing child ends bind with a NullPointerException naming its id, and only a complete set
 * reaches the private constructor.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.common.ui.view.TextInputEditTextHintCase;
import com.valvirex.common.ui.view.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPromoCodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  /**
   * Found under promo_message_view, unlike the message_view id used by the recover-password and
   * product-list bindings.
   */
  @NonNull
  public final DropDownMessageView messageView;

  @NonNull
  public final LoaderBinding loader;

  /**
   * Found under promo_code_input, while promoCodeLayout is found under promo_code_layout. The two
   * are looked up independently, so bind does not check how they are nested.
   */
  @NonNull
  public final TextInputEditTextHintCase promoCodeInput;

  @NonNull
  public final TextInputLayout promoCodeLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final GapToolbar toolbar;

  private FragmentPromoCodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyButton, @NonNull DropDownMessageView messageView,
      @NonNull LoaderBinding loader, @NonNull TextInputEditTextHintCase promoCodeInput,
      @NonNull TextInputLayout promoCodeLayout, @NonNull TextView descriptionText,
      @NonNull GapToolbar toolbar) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.messageView = messageView;
    this.loader = loader;
    this.promoCodeInput = promoCodeInput;
    this.promoCodeLayout = promoCodeLayout;
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoCodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps bind working on the layout root. The addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_promo_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoCodesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With apply_button and toolbar both absent, the
      // message names apply_button.
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.promo_message_view;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Exceptions from LoaderBinding.bind are not caught here and bypass the missing-id message.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.promo_code_input;
      TextInputEditTextHintCase promoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }

      id = R.id.promo_code_layout;
      TextInputLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only at this point, after all seven lookups. A non-ConstraintLayout root
      // therefore throws ClassCastException rather than the missing-view error.
      return new FragmentPromoCodesBinding((ConstraintLayout) rootView, applyButton, messageView,
          binding_loader, promoCodeInput, promoCodeLayout, descriptionText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
