/*
 * Holds the item_bag_nortstar_belnolix_carousel layout's title text and RecyclerView as typed
 * fields over a LinearLayout root. inflate creates the tree and passes it to bind. bind finds the
 * two children by id and throws a NullPointerException with the resource name of the first one
 * absent; otherwise it builds the holder.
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
import com.valvirex.bronga.R;

/** Binding of layout/item_bag_nortstar_belnolix_carousel.xml. */
public final class ItemBagNortstarBelnolixCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBagBestSellersSectionTitle;

  @NonNull
  public final RecyclerView recyclerProductRecommendationsSection;

  private ItemBagNortstarBelnolixCarouselBinding(@NonNull LinearLayout rootView, @NonNull TextView textBagBestSellersSectionTitle, @NonNull RecyclerView recyclerProductRecommendationsSection) {
    this.rootView = rootView;
    this.textBagBestSellersSectionTitle = textBagBestSellersSectionTitle;
    this.recyclerProductRecommendationsSection = recyclerProductRecommendationsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBagNortstarBelnolixCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBagNortstarBelnolixCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned. parent only lends layout params unless
    // attachToParent asks for the addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bag_nortstar_belnolix_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBagNortstarBelnolixCarouselBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and its descendants. Its generic result is cast to the
    // variable's type, so a view of another class under this id raises ClassCastException.
    TextView textBagBestSellersSectionTitle = rootView.findViewById(R.id.textBagBestSellersSectionTitle);
    if (textBagBestSellersSectionTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textBagBestSellersSectionTitle));
    }
    RecyclerView recyclerProductRecommendationsSection = rootView.findViewById(R.id.recyclerProductRecommendationsSection);
    if (recyclerProductRecommendationsSection == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerProductRecommendationsSection));
    }
    // Reached only when both lookups succeeded. The root itself must be a LinearLayout.
    return new ItemBagNortstarBelnolixCarouselBinding((LinearLayout) rootView, textBagBestSellersSectionTitle, recyclerProductRecommendationsSection);
  }
}
