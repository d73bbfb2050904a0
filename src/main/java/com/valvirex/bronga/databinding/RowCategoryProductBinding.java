/*
 * Binds the row_category_product layout to a title text view and a divider. inflateInto inflates
 * and optionally attaches the root, then bind looks up title_text followed by category_divider and
 * wraps them with the root in an immutable holder. inflate is the shortcut with no parent.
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

public final class RowCategoryProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    /**
     * Filled from the view with id category_divider and held as a plain View, so its concrete type
     * is not checked.
     */
    @NonNull
    public final View divider;

    private RowCategoryProductBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
            @NonNull View divider) {
        this.root = root;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowCategoryProductBinding inflateInto(@NonNull LayoutInflater inflater,
            ViewGroup parentViewGroup, boolean attachToParentViewGroup) {
        // Inflated unattached so that attaching happens only through the addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.row_category_product, parentViewGroup, false);
        if(attachToParentViewGroup) {
            parentViewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCategoryProductBinding bind(@NonNull View rootView) {
        int i;
        i = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if(titleText != null) {
            i = R.id.category_divider;
            View divider = ViewBindings.findChildViewById(rootView, i);
            if(divider != null) {
                return new RowCategoryProductBinding(((ConstraintLayout) rootView), titleText, divider);
            }
        }
        // i names title_text if the first lookup failed, otherwise category_divider.
        String resourceId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
    @NonNull
    public static RowCategoryProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }
}
