/*
 * Binds the gift card list bottom sheet layout to typed fields: an add-new-item row, anchor view,
 * drop-down message view, card list, loader, header and action text. inflate builds the tree and
 * hands its root to bind, which looks up each required child by id in order, wraps the two
 * included layouts in their own bindings, and throws at the first absent view, naming it. All
 * fields are final references set once in the private constructor.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.common.ui.view.DropDownMessageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetGiftCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included add-new-item layout, built from the found child view rather
   * than exposed as a raw view.
   */
  @NonNull
  public final ItemAcceleratedAddNewItemBinding addNewItem;

  @NonNull
  public final View anchorView;

  @NonNull
  public final DropDownMessageView messageView;

  /**
   * The list view itself; the adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView giftCardList;

  /**
   * Nested binding for the included loader layout.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  @NonNull
  public final AppCompatTextView actionText;

  private BottomSheetGiftCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAcceleratedAddNewItemBinding addNewItem, @NonNull View anchorView,
      @NonNull DropDownMessageView messageView, @NonNull RecyclerView giftCardList,
      @NonNull LoaderBinding loader, @NonNull BottomSheetDialogFragmentHeader header,
      @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.addNewItem = addNewItem;
    this.anchorView = anchorView;
    this.messageView = messageView;
    this.giftCardList = giftCardList;
    this.loader = loader;
    this.header = header;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static BottomSheetGiftCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGiftCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since attach is false; the add happens next and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_gift_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGiftCardListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null result breaks out with id still naming the failed view. Example: if add_new_item
    // and anchorView resolve but message_view does not, the error names R.id.message_view and the
    // list, loader, header and action text are not checked.
    missingId: {
      id = R.id.add_new_item;
      View addNewItem = ViewBindings.findChildViewById(rootView, id);
      if (addNewItem == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, before the later lookups run.
      ItemAcceleratedAddNewItemBinding binding_addNewItem = ItemAcceleratedAddNewItemBinding.bind(addNewItem);

      id = R.id.anchorView;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.message_view;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.gift_card_list;
      RecyclerView giftCardList = ViewBindings.findChildViewById(rootView, id);
      if (giftCardList == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.header;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.action_text;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException, not
      // the missing-view error.
      return new BottomSheetGiftCardListBinding((ConstraintLayout) rootView, binding_addNewItem,
          anchorView, messageView, giftCardList, binding_loader, header, actionText);
    }
    // Only reached via break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
