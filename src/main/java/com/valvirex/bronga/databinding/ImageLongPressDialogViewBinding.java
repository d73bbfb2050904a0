/*
 * Wraps the long-press dialog layout: two cards, two included item rows, an included image holder
 * and an overlay under a ConstraintLayout root. bind looks these up in order, wraps each included
 * layout in its own nested binding as soon as it is found, and throws naming the first missing id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageLongPressDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final DialogLongPressItemBinding firstItem;

  @NonNull
  public final ImageProductHolderBinding imageHolder;

  @NonNull
  public final View overlay;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final DialogLongPressItemBinding secondItem;

  /**
   * Constructor parameters take overlay last, unlike the field declaration order, so callers
   * inside bind must pass arguments in this parameter order.
   */
  private ImageLongPressDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull DialogLongPressItemBinding firstItem,
      @NonNull ImageProductHolderBinding imageHolder, @NonNull CardView secondCard,
      @NonNull DialogLongPressItemBinding secondItem, @NonNull View overlay) {
    this.rootView = rootView;
    this.card = card;
    this.firstItem = firstItem;
    this.imageHolder = imageHolder;
    this.secondCard = secondCard;
    this.secondItem = secondItem;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLongPressDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLongPressDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root that bind requires; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.image_long_press_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLongPressDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // firstItem and secondItem use the same binding class, each built from its own included
      // view, so they hold separate children.
      id = R.id.firstItem;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      DialogLongPressItemBinding binding_firstItem = DialogLongPressItemBinding.bind(firstItem);

      // The image holder is wrapped in ImageProductHolderBinding, so its image and shimmer become
      // reachable through imageHolder.
      id = R.id.imageHolder;
      View imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }
      ImageProductHolderBinding binding_imageHolder = ImageProductHolderBinding.bind(imageHolder);

      id = R.id.secondCard;
      CardView secondCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.secondItem;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      DialogLongPressItemBinding binding_secondItem = DialogLongPressItemBinding.bind(secondItem);

      // The overlay field is filled from the dialogOverlay id; the id and field names differ.
      id = R.id.dialogOverlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Reached once all six children are found; the root cast then requires a ConstraintLayout.
      return new ImageLongPressDialogViewBinding((ConstraintLayout) rootView, card, binding_firstItem,
          binding_imageHolder, secondCard, binding_secondItem, overlay);
    }
    // For example, a layout without secondCard fails here after card, firstItem and imageHolder
    // were bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
