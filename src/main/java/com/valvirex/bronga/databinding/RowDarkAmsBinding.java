/*
 * Binds the row_dark_ams layout, wrapping its ConstraintLayout root and the child with id icon;
 * inflateInto inflates and optionally attaches the layout before calling bind, and inflate is its
 * form with no parent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowDarkAmsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    private RowDarkAmsBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowDarkAmsBinding inflateInto(@NonNull LayoutInflater inflater,
            ViewGroup parentViewGroup, boolean attachToParentViewGroup) {
        // Inflates without attaching, so the explicit addView below is the only place the root
        // joins the parent, which must then be non-null.
        View root = inflater.inflate(R.layout.row_dark_ams, parentViewGroup, false);
        if(attachToParentViewGroup) {
            parentViewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowDarkAmsBinding bind(@NonNull View rootView) {
        int i;
        i = R.id.icon;
        // The view with id icon must be an ImageView; if it is absent, the code below throws a
        // NullPointerException naming the icon resource.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if(icon != null) {
            return new RowDarkAmsBinding(((ConstraintLayout) rootView), icon);
        }
        String resourceId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
    @NonNull
    public static RowDarkAmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }
}
