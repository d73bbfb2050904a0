/*
 * Gives typed access to the twelve views of an out-of-stock product item, among them a price row,
 * a notifications list and a shop-similar button. inflate builds the layout and passes the root to
 * bind, which looks each id up in order and throws at the first one absent. Only bind calls the
 * private constructor, so each field is set once and never null.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_north_star_out_of_stock.xml. */
public final class ItemNorthStarOutOfStockBinding implements ViewBinding {
  /**
   * The LinearLayout bind received, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowTop;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageButton buttonThreeDots;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSizeAndColor;

  @NonNull
  public final TextView tvSellerText;

  @NonNull
  public final LinearLayout rowPrices;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceStrikethrough;

  @NonNull
  public final RecyclerView rvProductNotifications;

  @NonNull
  public final Button btnShopSimilar;

  /**
   * Stores the twelve checked views as given; it does no validation of its own.
   */
  private ItemNorthStarOutOfStockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowTop, @NonNull ImageView ivProductImage, @NonNull ImageView ivBrandLogo, @NonNull ImageButton buttonThreeDots, @NonNull TextView tvProductName, @NonNull TextView tvSizeAndColor, @NonNull TextView tvSellerText, @NonNull LinearLayout rowPrices, @NonNull TextView tvPrice, @NonNull TextView tvPriceStrikethrough, @NonNull RecyclerView rvProductNotifications, @NonNull Button btnShopSimilar) {
    this.rootView = rootView;
    this.rowTop = rowTop;
    this.ivProductImage = ivProductImage;
    this.ivBrandLogo = ivBrandLogo;
    this.buttonThreeDots = buttonThreeDots;
    this.tvProductName = tvProductName;
    this.tvSizeAndColor = tvSizeAndColor;
    this.tvSellerText = tvSellerText;
    this.rowPrices = rowPrices;
    this.tvPrice = tvPrice;
    this.tvPriceStrikethrough = tvPriceStrikethrough;
    this.rvProductNotifications = rvProductNotifications;
    this.btnShopSimilar = btnShopSimilar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarOutOfStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarOutOfStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the layout with parent's layout params without attaching it; addView runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_north_star_out_of_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarOutOfStockBinding bind(@NonNull View rootView) {
    // Each lookup throws immediately when its view is absent, so the exception names the first
    // missing id in this order and the remaining lookups never run.
    LinearLayout rowTop = rootView.findViewById(R.id.rowTop);
    if (rowTop == null) {
      // The message carries the full resource name from getResourceName, e.g. one ending in
      // id/rowTop.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowTop));
    }
    ImageView ivProductImage = rootView.findViewById(R.id.ivProductImage);
    if (ivProductImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivProductImage));
    }
    ImageView ivBrandLogo = rootView.findViewById(R.id.ivBrandLogo);
    if (ivBrandLogo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBrandLogo));
    }
    // Assigned as ImageButton; a view with this id of another class throws ClassCastException
    // rather than NullPointerException.
    ImageButton buttonThreeDots = rootView.findViewById(R.id.buttonThreeDots);
    if (buttonThreeDots == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonThreeDots));
    }
    TextView tvProductName = rootView.findViewById(R.id.tvProductName);
    if (tvProductName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvProductName));
    }
    TextView tvSizeAndColor = rootView.findViewById(R.id.tvSizeAndColor);
    if (tvSizeAndColor == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSizeAndColor));
    }
    TextView tvSellerText = rootView.findViewById(R.id.tvSellerText);
    if (tvSellerText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSellerText));
    }
    LinearLayout rowPrices = rootView.findViewById(R.id.rowPrices);
    if (rowPrices == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowPrices));
    }
    // tvPrice comes before tvPriceStrikethrough, so a layout missing both reports tvPrice.
    TextView tvPrice = rootView.findViewById(R.id.tvPrice);
    if (tvPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPrice));
    }
    TextView tvPriceStrikethrough = rootView.findViewById(R.id.tvPriceStrikethrough);
    if (tvPriceStrikethrough == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPriceStrikethrough));
    }
    // Only the RecyclerView reference is bound; this binding sets no adapter or layout manager on
    // it.
    RecyclerView rvProductNotifications = rootView.findViewById(R.id.rvProductNotifications);
    if (rvProductNotifications == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvProductNotifications));
    }
    // Typed as Button; like every lookup here it searches rootView's whole tree, so a matching id
    // anywhere below the root satisfies it.
    Button btnShopSimilar = rootView.findViewById(R.id.btnShopSimilar);
    if (btnShopSimilar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnShopSimilar));
    }
    // Reached only when all twelve views exist; the cast throws ClassCastException if the root is
    // not a LinearLayout.
    return new ItemNorthStarOutOfStockBinding((LinearLayout) rootView, rowTop, ivProductImage, ivBrandLogo, buttonThreeDots, tvProductName, tvSizeAndColor, tvSellerText, rowPrices, tvPrice, tvPriceStrikethrough, rvProductNotifications, btnShopSimilar);
  }
}
