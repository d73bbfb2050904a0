/*
 * Binds the promo and bonus cash sheet. bind finds a content column under the root, and the
 * constructor then reads the sheet's text, banners, input field, buttons and lists from that
 * column, while the loading placeholders come from the whole root. Every lookup happens inside the
 * constructor, and each result is stored as found. bind is the only path to an instance; inflate
 * creates the tree first and then calls bind. There is no one-argument inflate here, so callers
 * always pass a parent and an attach flag.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.common.ui.view.TextInputLayout;

/**
 * Holds typed references to the views of bottom_sheet_promo_bonus_cash; rootLayout and getRoot are
 * the same view. The sheet's own views are looked up in its content column, so the measuring card
 * (itemBonusCashShimmerBottomSheet) keeps its views apart.
 */
public final class BottomSheetPromoBonusCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final TextView titleTextView;
  @NonNull public final ImageView imagePeldeToClose;
  @NonNull public final DropDownMessageView bannerView;
  @NonNull public final DropDownMessageView dropDownContainer;
  @NonNull public final LinearLayout contentPromoCode;
  @NonNull public final TextInputLayout promoCodeTextFieldLayout;
  @NonNull public final TextInputEditText promoCodeInput;
  @NonNull public final Button bonusCashApplyButton;
  @NonNull public final LinearLayout groupPromosApplied;
  @NonNull public final TextView discountValue;
  @NonNull public final RecyclerView promoCodesRv;
  @NonNull public final LinearLayout contentCarousel;
  @NonNull public final RecyclerView bonusCastRv;
  @NonNull public final FrameLayout shimmerViewContainer;
  @NonNull public final ItemBonusCashShimmerBinding itemBonusCashShimmerBottomSheet;
  @NonNull public final ConstraintLayout loaderLayout;

  /**
   * Takes the root and the content column that bind found. The thirteen lookups from titleTextView
   * through bonusCastRv search only inside content, so views with the same ids elsewhere under the
   * root are not picked up. The last three lookups search the whole root.
   */
  private BottomSheetPromoBonusCashBinding(@NonNull ConstraintLayout rootView, @NonNull View content) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.titleTextView = ViewBindings.findChildViewById(content, R.id.titleTextView);
    this.imagePeldeToClose = ViewBindings.findChildViewById(content, R.id.imagePeldeToClose);
    this.bannerView = ViewBindings.findChildViewById(content, R.id.bannerView);
    this.dropDownContainer = ViewBindings.findChildViewById(content, R.id.dropDownContainer);
    this.contentPromoCode = ViewBindings.findChildViewById(content, R.id.contentPromoCode);
    this.promoCodeTextFieldLayout = ViewBindings.findChildViewById(content, R.id.promoCodeTextFieldLayout);
    this.promoCodeInput = ViewBindings.findChildViewById(content, R.id.promoCodeInput);
    this.bonusCashApplyButton = ViewBindings.findChildViewById(content, R.id.bonusCashApplyButton);
    this.groupPromosApplied = ViewBindings.findChildViewById(content, R.id.groupPromosApplied);
    this.discountValue = ViewBindings.findChildViewById(content, R.id.discountValue);
    this.promoCodesRv = ViewBindings.findChildViewById(content, R.id.promoCodesRv);
    this.contentCarousel = ViewBindings.findChildViewById(content, R.id.contentCarousel);
    this.bonusCastRv = ViewBindings.findChildViewById(content, R.id.bonusCastRv);
    // shimmerViewContainer, itemBonusCashShimmerBottomSheet and loaderLayout come from the root
    // rather than from content, so they are found even when they sit outside the content column.
    this.shimmerViewContainer = ViewBindings.findChildViewById(rootView, R.id.shimmerViewContainer);
    // The shimmer card's own binding is built from the view found under the id
    // itemBonusCashShimmerBottomSheet, so that binding resolves its children within that card
    // alone.
    this.itemBonusCashShimmerBottomSheet = ItemBonusCashShimmerBinding.bind(
        ViewBindings.findChildViewById(rootView, R.id.itemBonusCashShimmerBottomSheet));
    this.loaderLayout = ViewBindings.findChildViewById(rootView, R.id.loaderLayout);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPromoBonusCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the sheet root itself; when attachToParent is
    // true, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.bottom_sheet_promo_bonus_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPromoBonusCashBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
    // otherwise. contentLayout is looked up here, before construction, because the constructor
    // searches inside it.
    return new BottomSheetPromoBonusCashBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.contentLayout));
  }
}
