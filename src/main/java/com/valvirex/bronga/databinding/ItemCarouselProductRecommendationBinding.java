/*
 * Binds a recommendation carousel item: a title text above a RecyclerView of products. inflate
 * builds the view tree and hands it to bind, which finds both children and fails fast if either is
 * absent. As a result, both fields are non-null on any binding returned.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/item_carousel_product_recommendation.xml: a titled row of recommended products. */
public final class ItemCarouselProductRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCarouselTitle;

  @NonNull
  public final RecyclerView recyclerCarouselProducts;

  private ItemCarouselProductRecommendationBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCarouselTitle,
      @NonNull RecyclerView recyclerCarouselProducts) {
    this.rootView = rootView;
    this.txtCarouselTitle = txtCarouselTitle;
    this.recyclerCarouselProducts = recyclerCarouselProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselProductRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselProductRecommendationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflate with the parent for layout params but without attaching; the addView below attaches
    // only on request and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_carousel_product_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselProductRecommendationBinding bind(@NonNull View rootView) {
    // Both IDs use the underscore names from the layout; they are looked up before any check, so
    // the second lookup runs even when the first found nothing.
    TextView txtCarouselTitle = ViewBindings.findChildViewById(rootView, R.id.txt_carousel_title);
    RecyclerView recyclerCarouselProducts = ViewBindings.findChildViewById(rootView, R.id.recycler_carousel_products);
    // Unlike the other bindings here, the message does not say which of the two views is missing,
    // so check both IDs in the layout when this throws.
    if (txtCarouselTitle == null || recyclerCarouselProducts == null) {
      throw new NullPointerException("Missing required view in item_carousel_product_recommendation");
    }
    return new ItemCarouselProductRecommendationBinding((LinearLayout) rootView, txtCarouselTitle, recyclerCarouselProducts);
  }
}
