/*
 * Binds the row_ams layout: inflateInto inflates it and passes the root to bind, which looks up
 * the single icon child and wraps it with the root in an immutable holder; inflate is the variant
 * with no parent.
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

public final class RowAmsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    private RowAmsBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowAmsBinding inflateInto(@NonNull LayoutInflater inflater,
            ViewGroup parentViewGroup, boolean attachToParentViewGroup) {
        // attachToRoot stays false, so the parent, if any, only supplies layout params; attaching
        // is done by the explicit addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.row_ams, parentViewGroup, false);
        if(attachToParentViewGroup) {
            parentViewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAmsBinding bind(@NonNull View rootView) {
        int i;
        i = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if(icon != null) {
            return new RowAmsBinding(((ConstraintLayout) rootView), icon);
        }
        // Reached only when no child with id icon exists; getResourceName turns the int id into
        // its full resource name for the message.
        String resourceId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
    @NonNull
    public static RowAmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }
}
