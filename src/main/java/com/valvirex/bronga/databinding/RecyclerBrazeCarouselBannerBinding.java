/*
 * Binds the recycler_braze_carousel_banner layout, whose ConstraintLayout root must hold four
 * views typed as a ShimmerFrameLayout, two ImageViews and a TextView. Each view is exposed as a
 * public final field. Both inflate overloads end in bind. bind looks up each id in the order
 * shown, throws NullPointerException naming the first one missing, and only then calls the private
 * constructor.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.bronga.R;

/** Binding of layout/recycler_braze_carousel_banner.xml. */
public final class RecyclerBrazeCarouselBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout e;

  @NonNull
  public final ImageView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView d;

  /**
   * Arguments are positional and two share the ImageView type, so swapping them still compiles but
   * binds the wrong views. bind passes them in the order it looked them up.
   */
  private RecyclerBrazeCarouselBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerFrameLayout e, @NonNull ImageView b, @NonNull ImageView c, @NonNull TextView d) {
    this.rootView = rootView;
    this.e = e;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBrazeCarouselBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBrazeCarouselBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching happens by hand below. The parent is used for
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_braze_carousel_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBrazeCarouselBannerBinding bind(@NonNull View rootView) {
    // R.id values are app-wide, so the same id name may hold a different view class in another
    // layout. The declared type here must match this layout's view, or the assignment throws
    // ClassCastException.
    ShimmerFrameLayout e = rootView.findViewById(R.id.e);
    if (e == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.e));
    }
    ImageView b = rootView.findViewById(R.id.b);
    if (b == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b));
    }
    ImageView c = rootView.findViewById(R.id.c);
    if (c == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.c));
    }
    TextView d = rootView.findViewById(R.id.d);
    if (d == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.d));
    }
    // The cast requires a ConstraintLayout root. The argument order must match the constructor's
    // parameter list.
    return new RecyclerBrazeCarouselBannerBinding((ConstraintLayout) rootView, e, b, c, d);
  }
}
