/*
 * Binds the row_cart_product_recommendation layout, which carries a product image, a badge icon, a
 * shimmer container and three text views. inflateInto inflates the layout with attachToRoot false,
 * adds it to the parent only when asked, and hands the root to bind; inflate calls it with no
 * parent. bind checks the six children in a fixed order, and the first missing one aborts
 * construction with a NullPointerException naming its id.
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

public final class RowCartProductRecommendationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Typed as AppCompatImageView, so the product_image view must be that class or a subclass for
     * the cast in bind to succeed.
     */
    @NonNull
    public final AppCompatImageView productImage;

    @NonNull
    public final ImageView badgeIcon;

    /**
     * Found by id shimmer_layout; that view must be a ShimmerFrameLayout or the cast in bind
     * throws.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView detailText;

    private RowCartProductRecommendationBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView productImage, @NonNull ImageView badgeIcon,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView nameText,
            @NonNull TextView priceText, @NonNull TextView detailText) {
        this.root = root;
        this.productImage = productImage;
        this.badgeIcon = badgeIcon;
        this.shimmerLayout = shimmerLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowCartProductRecommendationBinding inflateInto(@NonNull LayoutInflater inflater,
            ViewGroup parentViewGroup, boolean attachToParentViewGroup) {
        // Passing the parent here while not attaching lets the inflater create the root's layout
        // params from it.
        View root = inflater.inflate(R.layout.row_cart_product_recommendation, parentViewGroup, false);
        if(attachToParentViewGroup) {
            // Requires a non-null parentViewGroup whenever attachToParentViewGroup is true.
            parentViewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCartProductRecommendationBinding bind(@NonNull View rootView) {
        // i tracks the id being looked up; e.g. if product_image, badge_icon and shimmer_layout
        // are found but name_text is not, i equals R.id.name_text when the chain falls through to
        // the throw.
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
                    i = R.id.name_text;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if(nameText != null) {
                        i = R.id.price_text;
                        TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if(priceText != null) {
                            i = R.id.detail_text;
                            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if(detailText != null) {
                                return new RowCartProductRecommendationBinding(((ConstraintLayout) rootView), productImage, badgeIcon, shimmerLayout, nameText, priceText, detailText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package-qualified name of id i, which the message appends.
        String resourceId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
    @NonNull
    public static RowCartProductRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }
}
