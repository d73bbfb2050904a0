/*
 * Binds the in-store product detail layout, a ConstraintLayout root, to typed fields. The fields
 * cover a content layout, a scroll view, an out-of-stock view, two RecyclerViews for products and
 * related items, a message text, a toolbar, and a nested binding for an included shimmer layout.
 * Both inflate overloads end in bind, which resolves the eight children in a fixed order. It
 * builds the object only if every child is found and otherwise reports the first missing one by
 * resource name.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;
import com.valvirex.bronga.presentation.home.browse.pdps.view.ProductDetailOutOfStock;
import com.valvirex.common.ui.toolbar.GapToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInStoreProductDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProductDetailOutOfStock outOfStockView;

  /**
   * productList and relatedList are separate RecyclerViews, kept apart only by their ids.
   */
  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final RecyclerView relatedList;

  /**
   * Nested binding over the included shimmer layout; its inner views are reached through its
   * fields.
   */
  @NonNull
  public final ShimmerProductDetailBinding shimmer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final GapToolbar toolbar;

  private FragmentInStoreProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull ProductDetailOutOfStock outOfStockView, @NonNull RecyclerView productList,
      @NonNull RecyclerView relatedList, @NonNull ShimmerProductDetailBinding shimmer,
      @NonNull TextView messageText, @NonNull GapToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.outOfStockView = outOfStockView;
    this.productList = productList;
    this.relatedList = relatedList;
    this.shimmer = shimmer;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInStoreProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInStoreProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_in_store_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInStoreProductDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    // The order of lookups decides which failure is reported. For example, if both scrollView and
    // messageText were missing, id would hold R.id.scrollView at the break, so only scrollView is
    // named.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.outOfStockView;
      ProductDetailOutOfStock outOfStockView = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockView == null) {
        break missingId;
      }

      id = R.id.productList;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.relatedList;
      RecyclerView relatedList = ViewBindings.findChildViewById(rootView, id);
      if (relatedList == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The shimmer view must be found first. A failure inside the included layout's bind
      // propagates uncaught.
      ShimmerProductDetailBinding binding_shimmer = ShimmerProductDetailBinding.bind(shimmer);

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all eight children were found. The root cast throws ClassCastException for
      // a root that is not a ConstraintLayout.
      return new FragmentInStoreProductDetailBinding((ConstraintLayout) rootView, contentLayout,
          scrollView, outOfStockView, productList, relatedList, binding_shimmer, messageText,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
