/*
 * Binds the views of the row_address layout to typed fields. inflateInto inflates the layout and
 * hands its root to bind, which looks up four child views by id and builds an immutable holder;
 * inflate is the shortcut with no parent. bind is the only route to an instance, so every field of
 * a returned binding points at a view found under the same root.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowAddressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView addressLine1;

    @NonNull
    public final MaterialTextView addressLine2;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView postalCodeText;

    private RowAddressBinding(@NonNull ConstraintLayout root, @NonNull TextView addressLine1,
            @NonNull MaterialTextView addressLine2, @NonNull TextView cityText,
            @NonNull TextView postalCodeText) {
        this.root = root;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.cityText = cityText;
        this.postalCodeText = postalCodeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowAddressBinding inflateInto(@NonNull LayoutInflater inflater,
            ViewGroup parentViewGroup, boolean attachToParentViewGroup) {
        // Inflating with attachToRoot false lets a non-null parent supply layout params for the
        // root without adding it; the add happens below only on request.
        View root = inflater.inflate(R.layout.row_address, parentViewGroup, false);
        if(attachToParentViewGroup) {
            // A null parentViewGroup with attachToParentViewGroup true fails here with a
            // NullPointerException.
            parentViewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAddressBinding bind(@NonNull View rootView) {
        // i is set to the id of each lookup just before it runs, so when a check fails, the code
        // after the nested ifs reports the first missing view.
        int i;
        i = R.id.address_line1;
        TextView addressLine1 = (TextView) ViewBindings.findChildViewById(rootView, i);
        if(addressLine1 != null) {
            i = R.id.address_line2;
            MaterialTextView addressLine2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if(addressLine2 != null) {
                i = R.id.city_text;
                TextView cityText = (TextView) ViewBindings.findChildViewById(rootView, i);
                if(cityText != null) {
                    i = R.id.postal_code_text;
                    TextView postalCodeText = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if(postalCodeText != null) {
                        // The root must be a ConstraintLayout or this cast throws
                        // ClassCastException; likewise address_line2 must be a MaterialTextView
                        // for the earlier cast to succeed.
                        return new RowAddressBinding(((ConstraintLayout) rootView), addressLine1, addressLine2, cityText, postalCodeText);
                    }
                }
            }
        }
        String resourceId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
    @NonNull
    public static RowAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }
}
