/*
 * Binds the row_empty_bag_favorite_left_header layout to two text views and its ConstraintLayout
 * root. inflateInto inflates the layout, attaches it when asked, and calls bind, which looks the
 * children up in order and throws on the first one missing.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowEmptyBagFavoriteLeftHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Filled from the view with id header_text.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from the view with id detail_text.
     */
    @NonNull
    public final TextView subtitleText;

    private RowEmptyBagFavoriteLeftHeaderBinding(@NonNull ConstraintLayout root,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowEmptyBagFavoriteLeftHeaderBinding inflateInto(@NonNull LayoutInflater inflater,
            ViewGroup parentViewGroup, boolean attachToParentViewGroup) {
        // Inflated with attachToRoot false; attaching, when requested, goes through addView and
        // needs a non-null parentViewGroup.
        View root = inflater.inflate(R.layout.row_empty_bag_favorite_left_header, parentViewGroup, false);
        if(attachToParentViewGroup) {
            parentViewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowEmptyBagFavoriteLeftHeaderBinding bind(@NonNull View rootView) {
        int i;
        i = R.id.header_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if(titleText != null) {
            i = R.id.detail_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if(subtitleText != null) {
                // rootView must be a ConstraintLayout or this cast throws ClassCastException.
                return new RowEmptyBagFavoriteLeftHeaderBinding(((ConstraintLayout) rootView), titleText, subtitleText);
            }
        }
        // i is header_text if the first lookup returned null and detail_text if only the second
        // did, so the message names the missing one.
        String resourceId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
    @NonNull
    public static RowEmptyBagFavoriteLeftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }
}
