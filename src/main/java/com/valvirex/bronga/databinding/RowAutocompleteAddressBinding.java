/*
 * Binds the row_autocomplete_address layout: bind looks up the title, icon and divider children in
 * that order and wraps them with the root. inflateInto inflates the layout, optionally adds it to
 * a parent, and delegates to bind. The first lookup that returns null stops the chain and raises a
 * NullPointerException naming that id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowAutocompleteAddressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    /**
     * Filled from the view with id address_icon, not one with id icon.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Held as a plain View, so any view type with id divider is accepted.
     */
    @NonNull
    public final View divider;

    private RowAutocompleteAddressBinding(@NonNull ConstraintLayout root,
            @NonNull TextView titleText, @NonNull ImageView icon, @NonNull View divider) {
        this.root = root;
        this.titleText = titleText;
        this.icon = icon;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowAutocompleteAddressBinding inflateInto(@NonNull LayoutInflater inflater,
            ViewGroup parentViewGroup, boolean attachToParentViewGroup) {
        // attachToRoot is false even when attaching; the addView below does the attaching and
        // requires parentViewGroup to be non-null.
        View root = inflater.inflate(R.layout.row_autocomplete_address, parentViewGroup, false);
        if(attachToParentViewGroup) {
            parentViewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAutocompleteAddressBinding bind(@NonNull View rootView) {
        int i;
        i = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if(titleText != null) {
            i = R.id.address_icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if(icon != null) {
                i = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, i);
                if(divider != null) {
                    // rootView is cast to ConstraintLayout here, so binding a root of another type
                    // throws ClassCastException.
                    return new RowAutocompleteAddressBinding(((ConstraintLayout) rootView), titleText, icon, divider);
                }
            }
        }
        String resourceId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
    @NonNull
    public static RowAutocompleteAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }
}
