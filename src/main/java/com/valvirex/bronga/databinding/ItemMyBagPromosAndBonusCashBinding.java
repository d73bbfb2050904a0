/*
 * Gives typed references to the views of item_my_bag_promos_and_bonus_cash under a
 * ConstraintLayout root. inflate, offered only with a parent and attach flag, inflates the layout
 * and calls bind. bind finds the promosContent view under the root and passes the root and that
 * content view to the private constructor. The constructor looks up ten row views beneath content,
 * and the placeholder and shimmer card beneath the root. It wraps the shimmer view with
 * ItemBonusCashShimmerBinding.bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.bronga.R;

/**
 * Holds typed references to the views of item_my_bag_promos_and_bonus_cash (the bag's promos row).
 * The row's own views are looked up in its content column; the measuring card (itemBonusCashShimmer)
 * sits in bonusCashPlaceholder, a direct child of the root.
 */
public final class ItemMyBagPromosAndBonusCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final LinearLayout promosHeader;
  @NonNull public final TextView tvPromos;
  @NonNull public final TextView textTotalPromosDiscount;
  @NonNull public final LinearLayout groupAppliedPromos;
  @NonNull public final TextView textViewAppliedPromos;
  @NonNull public final RecyclerView promoCodeRecycler;
  @NonNull public final View dividerAppliedPromos;
  @NonNull public final Button buttonEnterPromo;
  @NonNull public final LinearLayout groupCardCarousel;
  @NonNull public final RecyclerView bonusCashCarousel;
  @NonNull public final FrameLayout bonusCashPlaceholder;
  @NonNull public final ItemBonusCashShimmerBinding itemBonusCashShimmer;

  /**
   * content is the view found under promosContent. The ten lookups that use it search only its
   * descendants, so a matching ID elsewhere under the root is not picked up for those fields.
   */
  private ItemMyBagPromosAndBonusCashBinding(@NonNull ConstraintLayout rootView, @NonNull View content) {
    this.rootView = rootView;
    // Each assignment casts the generic lookup result to the field's type. A view of another type
    // with that ID throws ClassCastException while the binding is being constructed.
    this.promosHeader = ViewBindings.findChildViewById(content, R.id.promosHeader);
    this.tvPromos = ViewBindings.findChildViewById(content, R.id.tvPromos);
    this.textTotalPromosDiscount = ViewBindings.findChildViewById(content, R.id.textTotalPromosDiscount);
    this.groupAppliedPromos = ViewBindings.findChildViewById(content, R.id.groupAppliedPromos);
    this.textViewAppliedPromos = ViewBindings.findChildViewById(content, R.id.textViewAppliedPromos);
    this.promoCodeRecycler = ViewBindings.findChildViewById(content, R.id.promoCodeRecycler);
    this.dividerAppliedPromos = ViewBindings.findChildViewById(content, R.id.dividerAppliedPromos);
    this.buttonEnterPromo = ViewBindings.findChildViewById(content, R.id.buttonEnterPromo);
    this.groupCardCarousel = ViewBindings.findChildViewById(content, R.id.groupCardCarousel);
    this.bonusCashCarousel = ViewBindings.findChildViewById(content, R.id.bonusCashCarousel);
    // These two lookups start from the root instead of content. ViewBindings.findChildViewById
    // descends through the root's children, so the shimmer card is found inside
    // bonusCashPlaceholder.
    this.bonusCashPlaceholder = ViewBindings.findChildViewById(rootView, R.id.bonusCashPlaceholder);
    this.itemBonusCashShimmer = ItemBonusCashShimmerBinding.bind(
        ViewBindings.findChildViewById(rootView, R.id.itemBonusCashShimmer));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBagPromosAndBonusCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root for bind. attachToParent set to true then relies
    // on addView with a non-null parent.
    View root = inflater.inflate(R.layout.item_my_bag_promos_and_bonus_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBagPromosAndBonusCashBinding bind(@NonNull View rootView) {
    // The cast to ConstraintLayout is evaluated before the promosContent lookup, so a root of
    // another type fails before any child is searched.
    return new ItemMyBagPromosAndBonusCashBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.promosContent));
  }
}
