/*
 * Binds fragment_card_menu, whose CoordinatorLayout root holds the menu content, a close button, a
 * shimmer container, two action buttons, four text links and a snackbar anchor. bind looks up all
 * ten under the root in declaration order, and any failure breaks to a single throw that names the
 * missing ID. The binding is built only when all ten are found. The inflate overloads create the
 * layout unattached and add it to a parent only when asked.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.valvirex.bronga.R;

/**
 * Holds typed references to the views of fragment_card_menu.
 */
public final class FragmentCardMenuBinding implements ViewBinding {
  /**
   * Returned through getRoot and typed as CoordinatorLayout, so callers get the concrete root
   * without casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout cardMenuContent;

  @NonNull
  public final ImageButton closeButton;

  /**
   * A ShimmerFrameLayout, so a layout that puts a plain FrameLayout under this ID fails the typed
   * lookup with ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout googleWalletShimmerContainer;

  @NonNull
  public final MaterialButton buttonAddToGoogleWallet;

  @NonNull
  public final MaterialButton buttonCallBarclays;

  @NonNull
  public final TextView textMoreContactOptions;

  @NonNull
  public final TextView textPrivacyPolicy;

  @NonNull
  public final TextView textTermsAndConditions;

  @NonNull
  public final TextView textSignOut;

  /**
   * Typed as a plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View snackbarAnchor;

  /**
   * Arguments are positional and several share a type, so swapping two of the TextViews still
   * compiles but binds the wrong views.
   */
  private FragmentCardMenuBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout cardMenuContent, @NonNull ImageButton closeButton, @NonNull ShimmerFrameLayout googleWalletShimmerContainer, @NonNull MaterialButton buttonAddToGoogleWallet, @NonNull MaterialButton buttonCallBarclays, @NonNull TextView textMoreContactOptions, @NonNull TextView textPrivacyPolicy, @NonNull TextView textTermsAndConditions, @NonNull TextView textSignOut, @NonNull View snackbarAnchor) {
    this.rootView = rootView;
    this.cardMenuContent = cardMenuContent;
    this.closeButton = closeButton;
    this.googleWalletShimmerContainer = googleWalletShimmerContainer;
    this.buttonAddToGoogleWallet = buttonAddToGoogleWallet;
    this.buttonCallBarclays = buttonCallBarclays;
    this.textMoreContactOptions = textMoreContactOptions;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.textTermsAndConditions = textTermsAndConditions;
    this.textSignOut = textSignOut;
    this.snackbarAnchor = snackbarAnchor;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the root, while the parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_card_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that is not found.
   */
  @NonNull
  public static FragmentCardMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below that fails breaks out of this block with id set to the ID it was searching
    // for.
    missingId: {
      id = R.id.cardMenuContent;
      // Searches the root's descendants, not the root itself, and yields null when the root is not
      // a ViewGroup.
      LinearLayout cardMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuContent == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.googleWalletShimmerContainer;
      ShimmerFrameLayout googleWalletShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleWalletShimmerContainer == null) {
        break missingId;
      }

      id = R.id.buttonAddToGoogleWallet;
      MaterialButton buttonAddToGoogleWallet = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToGoogleWallet == null) {
        break missingId;
      }

      id = R.id.buttonCallBarclays;
      MaterialButton buttonCallBarclays = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallBarclays == null) {
        break missingId;
      }

      id = R.id.textMoreContactOptions;
      TextView textMoreContactOptions = ViewBindings.findChildViewById(rootView, id);
      if (textMoreContactOptions == null) {
        break missingId;
      }

      id = R.id.textPrivacyPolicy;
      TextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textTermsAndConditions;
      TextView textTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (textTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.textSignOut;
      TextView textSignOut = ViewBindings.findChildViewById(rootView, id);
      if (textSignOut == null) {
        break missingId;
      }

      id = R.id.snackbarAnchor;
      // The last lookup: a root missing only this view still throws, after nine successful
      // lookups.
      View snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. A root that is not a CoordinatorLayout throws
      // ClassCastException at this cast.
      return new FragmentCardMenuBinding((CoordinatorLayout) rootView, cardMenuContent, closeButton, googleWalletShimmerContainer, buttonAddToGoogleWallet, buttonCallBarclays, textMoreContactOptions, textPrivacyPolicy, textTermsAndConditions, textSignOut, snackbarAnchor);
    }
    // Turns the failing ID into a name such as package:id/textSignOut for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
