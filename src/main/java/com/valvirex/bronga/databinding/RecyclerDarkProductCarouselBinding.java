/*
 * Binds the recycler_dark_product_carousel layout, a ConstraintLayout root holding four required
 * views: two ImageViews and two TextViews. Each is stored in a public final field. Both inflate
 * overloads end in bind. bind looks the views up in field order with findViewById and throws on
 * the first one absent, so a returned binding always carries all four. getRoot returns the root
 * for attaching or display.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/recycler_dark_product_carousel.xml. */
public final class RecyclerDarkProductCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final ImageView favoriteButton;

  /**
   * The parameters are positional, and imgProduct and favoriteButton share a type, as do txtName
   * and txtPrice. Swapping either pair still compiles but binds the wrong views.
   */
  private RecyclerDarkProductCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgProduct, @NonNull TextView txtName, @NonNull TextView txtPrice, @NonNull ImageView favoriteButton) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
    this.favoriteButton = favoriteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerDarkProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerDarkProductCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. The root is
    // added below only when attachToParent is true, and a null parent then makes addView throw.
    View root = inflater.inflate(R.layout.recycler_dark_product_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerDarkProductCarouselBinding bind(@NonNull View rootView) {
    // A view of another class under this id makes the assignment throw ClassCastException rather
    // than return null.
    ImageView imgProduct = rootView.findViewById(R.id.imgProduct);
    if (imgProduct == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imgProduct));
    }
    // Each check throws NullPointerException with the id's resource name. If imgProduct were
    // missing, this lookup would never run.
    TextView txtName = rootView.findViewById(R.id.txtName);
    if (txtName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtName));
    }
    TextView txtPrice = rootView.findViewById(R.id.txtPrice);
    if (txtPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtPrice));
    }
    ImageView favoriteButton = rootView.findViewById(R.id.favoriteButton);
    if (favoriteButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.favoriteButton));
    }
    // Runs only after all four checks pass. The root must be a ConstraintLayout for the cast to
    // succeed.
    return new RecyclerDarkProductCarouselBinding((ConstraintLayout) rootView, imgProduct, txtName, txtPrice, favoriteButton);
  }
}
