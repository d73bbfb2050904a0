/*
 * Binds the gift-card info layout, a ConstraintLayout root, to typed fields. Some fields are plain
 * views (image, divider, toolbar), and the rest are nested bindings for included sub-layouts: the
 * gift-card toolbar, two give-gift-card views and three info buttons. inflate builds the tree and
 * hands it to bind. bind finds each child in a fixed order, wraps the included ones with their own
 * binding's bind, and constructs the object only after every lookup succeeds. The first missing id
 * ends the search and becomes the error message.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGiftCardsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for an included sub-layout rather than a raw view, so its inner views are
   * reached through its own fields.
   */
  @NonNull
  public final ToolbarGiftCardBinding toolbarGiftCard;

  @NonNull
  public final ImageView image;

  /**
   * Both give-gift-card fields share one binding type over two separate included views, told apart
   * only by their ids.
   */
  @NonNull
  public final ViewGiveGiftCardBinding giveGiftCardOne;

  @NonNull
  public final ViewGiveGiftCardBinding giveGiftCardTwo;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewGiftCardInfoButtonBinding infoButtonOne;

  @NonNull
  public final ViewGiftCardInfoButtonBinding infoButtonTwo;

  @NonNull
  public final ViewGiftCardInfoButtonBinding infoButtonThree;

  @NonNull
  public final Toolbar toolbar;

  private FragmentGiftCardsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarGiftCardBinding toolbarGiftCard, @NonNull ImageView image,
      @NonNull ViewGiveGiftCardBinding giveGiftCardOne,
      @NonNull ViewGiveGiftCardBinding giveGiftCardTwo, @NonNull View dividerView,
      @NonNull ViewGiftCardInfoButtonBinding infoButtonOne,
      @NonNull ViewGiftCardInfoButtonBinding infoButtonTwo,
      @NonNull ViewGiftCardInfoButtonBinding infoButtonThree, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbarGiftCard = toolbarGiftCard;
    this.image = image;
    this.giveGiftCardOne = giveGiftCardOne;
    this.giveGiftCardTwo = giveGiftCardTwo;
    this.dividerView = dividerView;
    this.infoButtonOne = infoButtonOne;
    this.infoButtonTwo = infoButtonTwo;
    this.infoButtonThree = infoButtonThree;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCardsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root itself and not the parent.
    // If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_gift_cards_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardsInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // id is reassigned before every lookup, so at a break it names the view that was missing.
      // For example, if giveGiftCardTwo is absent, the lookups for toolbarGiftCard, image and
      // giveGiftCardOne succeed, the break leaves id at R.id.giveGiftCardTwo, and the thrown
      // message ends with that resource's name.
      id = R.id.toolbarGiftCard;
      View toolbarGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGiftCard == null) {
        break missingId;
      }
      // An exception from the included layout's own bind is not caught here and passes straight to
      // the caller.
      ToolbarGiftCardBinding binding_toolbarGiftCard = ToolbarGiftCardBinding.bind(toolbarGiftCard);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.giveGiftCardOne;
      View giveGiftCardOne = ViewBindings.findChildViewById(rootView, id);
      if (giveGiftCardOne == null) {
        break missingId;
      }
      ViewGiveGiftCardBinding binding_giveGiftCardOne = ViewGiveGiftCardBinding.bind(giveGiftCardOne);

      id = R.id.giveGiftCardTwo;
      View giveGiftCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (giveGiftCardTwo == null) {
        break missingId;
      }
      ViewGiveGiftCardBinding binding_giveGiftCardTwo = ViewGiveGiftCardBinding.bind(giveGiftCardTwo);

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.infoButtonOne;
      View infoButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonOne == null) {
        break missingId;
      }
      ViewGiftCardInfoButtonBinding binding_infoButtonOne = ViewGiftCardInfoButtonBinding.bind(infoButtonOne);

      id = R.id.infoButtonTwo;
      View infoButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonTwo == null) {
        break missingId;
      }
      ViewGiftCardInfoButtonBinding binding_infoButtonTwo = ViewGiftCardInfoButtonBinding.bind(infoButtonTwo);

      id = R.id.infoButtonThree;
      View infoButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonThree == null) {
        break missingId;
      }
      ViewGiftCardInfoButtonBinding binding_infoButtonThree = ViewGiftCardInfoButtonBinding.bind(infoButtonThree);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentGiftCardsInfoBinding((ConstraintLayout) rootView, binding_toolbarGiftCard,
          image, binding_giveGiftCardOne, binding_giveGiftCardTwo, dividerView,
          binding_infoButtonOne, binding_infoButtonTwo, binding_infoButtonThree, toolbar);
    }
    // getResourceName turns the int id held at the break into its package:type/entry name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
