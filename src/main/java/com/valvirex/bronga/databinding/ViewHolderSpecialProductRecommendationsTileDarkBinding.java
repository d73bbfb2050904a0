/*
 * Binds the image and title of the special first tile of a dark recommendations row to final
 * fields so they can be reused across binds. inflate builds the view tree, optionally attaches it,
 * and then delegates to bind. bind looks up both children by ID and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/**
 * Typed handles to the view_holder_special_product_recommendations_tile_dark layout: the special first tile of a dark recommendations row: its image and title.
 */
public final class ViewHolderSpecialProductRecommendationsTileDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSpecialTile;

  @NonNull
  public final TextView txtSpecialTileTitle;

  private ViewHolderSpecialProductRecommendationsTileDarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSpecialTile, @NonNull TextView txtSpecialTileTitle) {
    this.rootView = rootView;
    this.imgSpecialTile = imgSpecialTile;
    this.txtSpecialTileTitle = txtSpecialTileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSpecialProductRecommendationsTileDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSpecialProductRecommendationsTileDarkBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater only derives layout params from parent.
    // Attaching happens below, and only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_holder_special_product_recommendations_tile_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSpecialProductRecommendationsTileDarkBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order, image first and then title. If both are missing, the message
    // names img_special_tile, because the first break leaves id at that value.
    int id;
    missingId: {
      id = R.id.img_special_tile;
      ImageView imgSpecialTile = ViewBindings.findChildViewById(rootView, id);
      if (imgSpecialTile == null) {
        break missingId;
      }
      // Reaching this line means the image was found. A break here leaves id at
      // txt_special_tile_title, and that is the name the exception reports.
      id = R.id.txt_special_tile_title;
      TextView txtSpecialTileTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecialTileTitle == null) {
        break missingId;
      }
      // The cast to ConstraintLayout throws ClassCastException if the layout's root is of another
      // type.
      return new ViewHolderSpecialProductRecommendationsTileDarkBinding((ConstraintLayout) rootView, imgSpecialTile, txtSpecialTileTitle);
    }
    // Converts the failing int ID to its resource name. getResources throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
