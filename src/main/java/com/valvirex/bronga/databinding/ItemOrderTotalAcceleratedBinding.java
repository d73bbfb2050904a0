/*
 * Binds the views of the item_order_total_accelerated layout to typed final fields so callers can
 * reach them without repeated lookups. Either inflate overload builds the layout and hands its
 * root to bind, or a caller passes an already inflated root straight to bind. bind looks up each
 * required child by resource ID in a fixed order and stops at the first one that is absent,
 * throwing an exception that names that ID, so a binding object only exists with every field
 * filled. getRoot then exposes the ConstraintLayout that bind received.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.bronga.R;
import com.valvirex.bronga.presentation.home.shared.view.AfterpayCopyView;

/**
 * Holds one reference per required child plus the root. Every field is final and set once in the
 * private constructor, so the references never change for the life of the object; binding a
 * different root means calling bind again and getting a new instance.
 */
public final class ItemOrderTotalAcceleratedBinding implements ViewBinding {
    /**
     * Bound to the first ID that bind looks up, so when this child is absent the exception names
     * its ID before any other child is checked.
     */
    @NonNull
    public final AfterpayCopyView afterpayCopy;

    @NonNull
    public final AppCompatImageButton closeButton;

    /**
     * Both dividers are typed as plain View, so bind stores whatever view carries the ID without a
     * cast, and any widget type is accepted for them.
     */
    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final AppCompatTextView eighteenthText;

    @NonNull
    public final AppCompatTextView eighthText;

    @NonNull
    public final AppCompatTextView eleventhText;

    @NonNull
    public final AppCompatTextView fifteenthText;

    @NonNull
    public final AppCompatTextView fifthText;

    @NonNull
    public final AppCompatTextView firstText;

    /**
     * A ConstraintLayout Group applies visibility changes to every view it references, so callers
     * can show or hide a set of rows through one of these fields instead of touching each text
     * view.
     */
    @NonNull
    public final Group firstGroup;

    @NonNull
    public final AppCompatTextView fourteenthText;

    @NonNull
    public final AppCompatTextView fourthText;

    /**
     * Looked up after closeButton and both dividers rather than next to the other three groups,
     * which is why its constructor parameter sits between the dividers and the first text view.
     */
    @NonNull
    public final Group fourthGroup;

    /**
     * Filled by the nineteenth text lookup, which is the last lookup in bind; the exception names
     * its ID only when all 26 earlier children were found.
     */
    @NonNull
    public final AppCompatTextView ninteenthText;

    @NonNull
    public final AppCompatTextView ninthText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final AppCompatTextView seventeenthText;

    @NonNull
    public final AppCompatTextView seventhText;

    @NonNull
    public final AppCompatTextView sixteenthText;

    @NonNull
    public final AppCompatTextView sixthText;

    @NonNull
    public final AppCompatTextView tenthText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final Group thirdGroup;

    @NonNull
    public final AppCompatTextView thirteenthText;

    @NonNull
    public final AppCompatTextView twelfthText;

    /**
     * Only bind calls this constructor, and only after every lookup has returned non-null.
     * Parameters follow bind's lookup order, which differs from the field declaration order above,
     * so adding a view means keeping the argument list in bind and this parameter list aligned by
     * position; a swapped pair of same-typed parameters would compile and bind the wrong view to a
     * field.
     */
    private ItemOrderTotalAcceleratedBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AfterpayCopyView afterpayCopyView, @NonNull Group group, @NonNull Group group2, @NonNull Group group3, @NonNull AppCompatImageButton appCompatImageButton, @NonNull View view, @NonNull View view2, @NonNull Group group4, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6, @NonNull AppCompatTextView appCompatTextView7, @NonNull AppCompatTextView appCompatTextView8, @NonNull AppCompatTextView appCompatTextView9, @NonNull AppCompatTextView appCompatTextView10, @NonNull AppCompatTextView appCompatTextView11, @NonNull AppCompatTextView appCompatTextView12, @NonNull AppCompatTextView appCompatTextView13, @NonNull AppCompatTextView appCompatTextView14, @NonNull AppCompatTextView appCompatTextView15, @NonNull AppCompatTextView appCompatTextView16, @NonNull AppCompatTextView appCompatTextView17, @NonNull AppCompatTextView appCompatTextView18, @NonNull AppCompatTextView appCompatTextView19) {
        // The root field is declared at the bottom of the class but assigned first; Java lets
        // final fields be assigned in any order inside the constructor as long as each is assigned
        // exactly once.
        this.root = constraintLayout;
        this.afterpayCopy = afterpayCopyView;
        this.firstGroup = group;
        this.secondGroup = group2;
        this.thirdGroup = group3;
        this.closeButton = appCompatImageButton;
        this.dividerTop = view;
        this.dividerBottom = view2;
        this.fourthGroup = group4;
        // Text fields are numbered by the order of their lookups in bind: firstText gets the first
        // text ID searched, secondText the second, and so on up to the nineteenth.
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
        this.thirdText = appCompatTextView3;
        this.fourthText = appCompatTextView4;
        this.fifthText = appCompatTextView5;
        this.sixthText = appCompatTextView6;
        this.seventhText = appCompatTextView7;
        this.eighthText = appCompatTextView8;
        this.ninthText = appCompatTextView9;
        this.tenthText = appCompatTextView10;
        this.eleventhText = appCompatTextView11;
        this.twelfthText = appCompatTextView12;
        this.thirteenthText = appCompatTextView13;
        this.fourteenthText = appCompatTextView14;
        this.fifteenthText = appCompatTextView15;
        this.sixteenthText = appCompatTextView16;
        this.seventeenthText = appCompatTextView17;
        this.eighteenthText = appCompatTextView18;
        this.ninteenthText = appCompatTextView19;
    }

    /**
     * Walks the children of view by fixed resource IDs, nesting one null check per lookup so the
     * constructor is reached only when all 27 children exist. bind inflates nothing itself, so it
     * works equally on a root produced by the inflate overloads or inflated elsewhere.
     */
    @NonNull
    public static ItemOrderTotalAcceleratedBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress; each step overwrites it before calling
        // findChildViewById, so when a step returns null and control falls through to the throw, i
        // still names that step. Example: if the first three lookups succeed and the ID 2131363279
        // is absent, i holds 2131363279 and the message reports that resource's name.
        int i = 2131362189;
        // The cast runs before the null check: a null result casts without error and leads to the
        // throw, but a view found under this ID with an incompatible type raises
        // ClassCastException instead of the missing-view exception.
        AfterpayCopyView afterpayCopyView = (AfterpayCopyView) ViewBindings.findChildViewById(view, 2131362189);
        if (afterpayCopyView != null) {
            i = 2131362881;
            Group group = (Group) ViewBindings.findChildViewById(view, 2131362881);
            if (group != null) {
                i = 2131362882;
                Group group2 = (Group) ViewBindings.findChildViewById(view, 2131362882);
                if (group2 != null) {
                    i = 2131363279;
                    Group group3 = (Group) ViewBindings.findChildViewById(view, 2131363279);
                    if (group3 != null) {
                        i = 2131363394;
                        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131363394);
                        if (appCompatImageButton != null) {
                            i = 2131364428;
                            // No cast here, since dividerTop accepts any View.
                            View findChildViewById = ViewBindings.findChildViewById(view, 2131364428);
                            if (findChildViewById != null) {
                                i = 2131364430;
                                View findChildViewById2 = ViewBindings.findChildViewById(view, 2131364430);
                                if (findChildViewById2 != null) {
                                    i = 2131364559;
                                    Group group4 = (Group) ViewBindings.findChildViewById(view, 2131364559);
                                    if (group4 != null) {
                                        i = 2131364808;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364808);
                                        if (appCompatTextView != null) {
                                            i = 2131364843;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364843);
                                            if (appCompatTextView2 != null) {
                                                i = 2131364850;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364850);
                                                if (appCompatTextView3 != null) {
                                                    i = 2131364881;
                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364881);
                                                    if (appCompatTextView4 != null) {
                                                        i = 2131364882;
                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364882);
                                                        if (appCompatTextView5 != null) {
                                                            i = 2131365018;
                                                            AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365018);
                                                            if (appCompatTextView6 != null) {
                                                                i = 2131365021;
                                                                AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365021);
                                                                if (appCompatTextView7 != null) {
                                                                    i = 2131365028;
                                                                    AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365028);
                                                                    if (appCompatTextView8 != null) {
                                                                        i = 2131365030;
                                                                        AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365030);
                                                                        if (appCompatTextView9 != null) {
                                                                            i = 2131365051;
                                                                            AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365051);
                                                                            if (appCompatTextView10 != null) {
                                                                                i = 2131365064;
                                                                                AppCompatTextView appCompatTextView11 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365064);
                                                                                if (appCompatTextView11 != null) {
                                                                                    i = 2131365087;
                                                                                    AppCompatTextView appCompatTextView12 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365087);
                                                                                    if (appCompatTextView12 != null) {
                                                                                        i = 2131365088;
                                                                                        AppCompatTextView appCompatTextView13 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365088);
                                                                                        if (appCompatTextView13 != null) {
                                                                                            i = 2131365120;
                                                                                            AppCompatTextView appCompatTextView14 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365120);
                                                                                            if (appCompatTextView14 != null) {
                                                                                                i = 2131365121;
                                                                                                AppCompatTextView appCompatTextView15 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365121);
                                                                                                if (appCompatTextView15 != null) {
                                                                                                    i = 2131365123;
                                                                                                    AppCompatTextView appCompatTextView16 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365123);
                                                                                                    if (appCompatTextView16 != null) {
                                                                                                        i = 2131365124;
                                                                                                        AppCompatTextView appCompatTextView17 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365124);
                                                                                                        if (appCompatTextView17 != null) {
                                                                                                            i = 2131365155;
                                                                                                            AppCompatTextView appCompatTextView18 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365155);
                                                                                                            if (appCompatTextView18 != null) {
                                                                                                                i = 2131365157;
                                                                                                                AppCompatTextView appCompatTextView19 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365157);
                                                                                                                if (appCompatTextView19 != null) {
                                                                                                                    // Reached only after all 27 lookups succeed. The
                                                                                                                    // root itself is cast to ConstraintLayout here, so a
                                                                                                                    // root of another type throws ClassCastException
                                                                                                                    // only at this point, after every child check has
                                                                                                                    // already passed.
                                                                                                                    return new ItemOrderTotalAcceleratedBinding((ConstraintLayout) view, afterpayCopyView, group, group2, group3, appCompatImageButton, findChildViewById, findChildViewById2, group4, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatTextView10, appCompatTextView11, appCompatTextView12, appCompatTextView13, appCompatTextView14, appCompatTextView15, appCompatTextView16, appCompatTextView17, appCompatTextView18, appCompatTextView19);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null, because every failing branch falls out of the
        // nesting to this line. getResourceName turns i into the resource's full name, so the
        // message is readable instead of a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Convenience overload with no parent: the inflated root is not attached, and with no parent
     * to generate LayoutParams from, the root element's layout attributes are not applied.
     */
    @NonNull
    public static ItemOrderTotalAcceleratedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * viewGroup may be null only when z is false; with z true the addView call needs a parent.
     */
    @NonNull
    public static ItemOrderTotalAcceleratedBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so LayoutInflater returns the layout's own root
        // rather than the parent, and viewGroup is used only to build matching LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.item_order_total_accelerated, viewGroup, false);
        // Attaching by hand keeps the inflated root as the value passed to bind; with z true and a
        // null viewGroup this line throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so if a required child is missing the exception is
        // thrown with the view already added to viewGroup.
        return bind(inflate);
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * constraint-specific APIs without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Always the exact view passed to bind, so getRoot returns the same object the caller inflated
     * or supplied.
     */
    @NonNull
    private final ConstraintLayout root;

}
