/*
 * Binds the item_wishlist_favorites_north_star layout, a LinearLayout root holding two
 * AppCompatImageViews, an ImageView, a RecyclerView and four TextViews. inflate builds the tree,
 * and bind fetches eight views by their wishlist_favorites IDs in a fixed order, storing them in
 * fields b through i in that same order. The first ID not found stops the search and is named in a
 * NullPointerException.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** View binding of R.layout.item_wishlist_favorites_north_star. */
public final class ItemWishlistFavoritesNorthStarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Which view each of fields b through i holds is set only by the ID bind looks up for it: the
   * first lookup feeds b and the last feeds i.
   */
  @NonNull
  public final AppCompatImageView b;

  @NonNull
  public final AppCompatImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final RecyclerView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  private ItemWishlistFavoritesNorthStarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView b, @NonNull AppCompatImageView c, @NonNull ImageView d, @NonNull TextView e, @NonNull RecyclerView f, @NonNull TextView g, @NonNull TextView h, @NonNull TextView i) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishlistFavoritesNorthStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishlistFavoritesNorthStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root is returned. Attaching happens separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wishlist_favorites_north_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishlistFavoritesNorthStarBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break reports the ID just tried. If the heart and
    // brand logo lookups succeed but the image lookup fails, the message names
    // R.id.wishlist_favorites_image.
    missingId: {
      id = R.id.wishlist_favorites_heart;
      AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.wishlist_favorites_brand_logo;
      AppCompatImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.wishlist_favorites_image;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.wishlist_favorites_name;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.wishlist_favorites_notifications;
      RecyclerView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.wishlist_favorites_color;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.wishlist_favorites_regular_price;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.wishlist_favorites_price;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      // Arguments follow the lookup order. The cast makes a root that is not a LinearLayout fail
      // with ClassCastException.
      return new ItemWishlistFavoritesNorthStarBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i);
    }
    // The message comes from getResourceName, so it shows the ID's resource name, not its int
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
