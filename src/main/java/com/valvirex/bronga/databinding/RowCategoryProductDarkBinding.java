/*
 * Binds the row_category_product_dark layout, exposing its root and the title_text view;
 * inflateInto inflates the layout, adds it to a parent on request and delegates to bind, and
 * inflate does the same with no parent.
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

public final class RowCategoryProductDarkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, after the title view has been found.
     */
    private RowCategoryProductDarkBinding(@NonNull ConstraintLayout root,
            @NonNull TextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowCategoryProductDarkBinding inflateInto(@NonNull LayoutInflater inflater,
            ViewGroup parentViewGroup, boolean attachToParentViewGroup) {
        // attachToRoot is false, so a given parent only provides layout params; passing
        // attachToParentViewGroup true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.row_category_product_dark, parentViewGroup, false);
        if(attachToParentViewGroup) {
            parentViewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCategoryProductDarkBinding bind(@NonNull View rootView) {
        int i;
        i = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if(titleText != null) {
            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new RowCategoryProductDarkBinding(((ConstraintLayout) rootView), titleText);
        }
        String resourceId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
    @NonNull
    public static RowCategoryProductDarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }
}
