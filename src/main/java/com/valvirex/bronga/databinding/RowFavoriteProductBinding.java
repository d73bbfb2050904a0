/*
 * Binds the row_favorite_product layout, exposing a product image, a badge icon, a shimmer
 * container and two text views together with the ConstraintLayout root. inflateInto inflates the
 * layout unattached, adds it to a parent only on request and passes the root to bind; inflate does
 * this with no parent. bind looks up five children in a fixed order and stops at the first missing
 * one with a NullPointerException naming its id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowFavoriteProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView productImage;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Filled from the view with id price_text, so text written here lands in that view.
     */
    @NonNull
    public final TextView nameText;

    /**
     * Filled from the view with id detail_text.
     */
    @NonNull
    public final TextView priceText;

    private RowFavoriteProductBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView productImage, @NonNull ImageView badgeIcon,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView nameText,
            @NonNull TextView priceText) {
        this.root = root;
        this.productImage = productImage;
        this.badgeIcon = badgeIcon;
        this.shimmerLayout = shimmerLayout;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowFavoriteProductBinding inflateInto(@NonNull LayoutInflater inflater,
            ViewGroup parentViewGroup, boolean attachToParentViewGroup) {
        // Giving the parent without attaching lets it supply layout params; the addView below then
        // needs parentViewGroup to be non-null.
        View root = inflater.inflate(R.layout.row_favorite_product, parentViewGroup, false);
        if(attachToParentViewGroup) {
            parentViewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowFavoriteProductBinding bind(@NonNull View rootView) {
        // i is set before each lookup; e.g. with product_image found but badge_icon missing, i
        // stays R.id.badge_icon and the throw names it.
        int i;
        i = R.id.product_image;
        AppCompatImageView productImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if(productImage != null) {
            i = R.id.badge_icon;
            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if(badgeIcon != null) {
                i = R.id.shimmer_layout;
                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, i);
                if(shimmerLayout != null) {
                    i = R.id.price_text;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if(nameText != null) {
                        i = R.id.detail_text;
                        TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if(priceText != null) {
                            // Every cast in this chain must match the layout: product_image an
                            // AppCompatImageView, shimmer_layout a ShimmerFrameLayout, root a
                            // ConstraintLayout.
                            return new RowFavoriteProductBinding(((ConstraintLayout) rootView), productImage, badgeIcon, shimmerLayout, nameText, priceText);
                        }
                    }
                }
            }
        }
        String resourceId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
    @NonNull
    public static RowFavoriteProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }
}
