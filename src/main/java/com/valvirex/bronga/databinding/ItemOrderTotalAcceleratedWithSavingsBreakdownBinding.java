/*
 * Binds the item_order_total_accelerated_with_savings_breakdown layout to typed final fields
 * covering 33 required children: one copy view, six groups, a close button, two dividers and 23
 * text views. inflate builds the layout without letting LayoutInflater attach it, optionally adds
 * it to a parent, and passes the root to bind; callers holding an already inflated root call bind
 * directly. bind finds each child by resource ID in a fixed order and throws on the first absent
 * one, so an instance only exists with all fields set. Many IDs here also appear in
 * ItemOrderTotalAcceleratedBinding, but under different ordinal field names.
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
 * Every public field is final and non-null; binding a new root needs a new instance from bind,
 * since nothing here can be reassigned.
 */
public final class ItemOrderTotalAcceleratedWithSavingsBreakdownBinding implements ViewBinding {
    /**
     * Shares its ID with the field of the same name in ItemOrderTotalAcceleratedBinding and is the
     * first lookup in bind, so its absence is reported ahead of every other child.
     */
    @NonNull
    public final AfterpayCopyView afterpayCopy;

    /**
     * Looked up right after the five consecutive groups; if its ID resolves to a view that is not
     * an AppCompatImageButton, bind fails with ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final View dividerBottom;

    /**
     * Typed as View, so no cast is applied during lookup and any widget may carry this ID.
     */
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

    /**
     * Holds the ID that the sibling binding stores in thirdGroup; the ordinal is two higher here
     * because bind looks up two additional group IDs, 2131362878 and 2131362880, before the shared
     * ones.
     */
    @NonNull
    public final Group fifthGroup;

    @NonNull
    public final AppCompatTextView fifthText;

    /**
     * Bound to 2131364785, an ID that the sibling binding never looks up; code written against the
     * sibling's firstText needs thirdText in this class to reach the same view ID.
     */
    @NonNull
    public final AppCompatTextView firstText;

    /**
     * Groups one to five are the first five lookups after the copy view. Setting visibility on a
     * ConstraintLayout Group applies it to every view the Group references, so these let callers
     * toggle sets of rows at once.
     */
    @NonNull
    public final Group firstGroup;

    @NonNull
    public final AppCompatTextView fourteenthText;

    @NonNull
    public final AppCompatTextView fourthText;

    /**
     * Same ID as secondGroup in the sibling binding.
     */
    @NonNull
    public final Group fourthGroup;

    /**
     * Same ID as fifteenthText in the sibling binding: from tenthText onward each text here sits
     * four ordinals above its counterpart there, because bind looks up two extra text IDs before
     * thirdText and two more, 2131364991 and 2131364992, between seventhText and tenthText.
     */
    @NonNull
    public final AppCompatTextView nineteenthText;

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

    /**
     * Looked up after the dividers rather than with the other five groups, matching the position
     * and ID of fourthGroup in the sibling binding.
     */
    @NonNull
    public final Group sixthGroup;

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

    @NonNull
    public final AppCompatTextView twentiethText;

    @NonNull
    public final AppCompatTextView twentySecondText;

    @NonNull
    public final AppCompatTextView twentyFirstText;

    /**
     * Filled by the final lookup in bind, so the exception names this ID only when all 32 earlier
     * children exist.
     */
    @NonNull
    public final AppCompatTextView twentyThirdText;

    /**
     * Called only from bind with all 33 looked-up views. The six groups arrive in two runs, group
     * to group5 before the close button and group6 after the dividers, mirroring bind's lookup
     * order; an inserted or swapped parameter of the same type still compiles and binds the wrong
     * view, so edits must keep both lists aligned by position.
     */
    private ItemOrderTotalAcceleratedWithSavingsBreakdownBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AfterpayCopyView afterpayCopyView, @NonNull Group group, @NonNull Group group2, @NonNull Group group3, @NonNull Group group4, @NonNull Group group5, @NonNull AppCompatImageButton appCompatImageButton, @NonNull View view, @NonNull View view2, @NonNull Group group6, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6, @NonNull AppCompatTextView appCompatTextView7, @NonNull AppCompatTextView appCompatTextView8, @NonNull AppCompatTextView appCompatTextView9, @NonNull AppCompatTextView appCompatTextView10, @NonNull AppCompatTextView appCompatTextView11, @NonNull AppCompatTextView appCompatTextView12, @NonNull AppCompatTextView appCompatTextView13, @NonNull AppCompatTextView appCompatTextView14, @NonNull AppCompatTextView appCompatTextView15, @NonNull AppCompatTextView appCompatTextView16, @NonNull AppCompatTextView appCompatTextView17, @NonNull AppCompatTextView appCompatTextView18, @NonNull AppCompatTextView appCompatTextView19, @NonNull AppCompatTextView appCompatTextView20, @NonNull AppCompatTextView appCompatTextView21, @NonNull AppCompatTextView appCompatTextView22, @NonNull AppCompatTextView appCompatTextView23) {
        this.root = constraintLayout;
        this.afterpayCopy = afterpayCopyView;
        this.firstGroup = group;
        this.secondGroup = group2;
        this.thirdGroup = group3;
        this.fourthGroup = group4;
        this.fifthGroup = group5;
        this.closeButton = appCompatImageButton;
        this.dividerTop = view;
        this.dividerBottom = view2;
        this.sixthGroup = group6;
        // Text fields receive appCompatTextView through appCompatTextView23 in lookup order, so
        // the ordinal in each name is the position of its ID among the text lookups in bind.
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
        this.nineteenthText = appCompatTextView19;
        this.twentiethText = appCompatTextView20;
        this.twentyFirstText = appCompatTextView21;
        this.twentySecondText = appCompatTextView22;
        this.twentyThirdText = appCompatTextView23;
    }

    /**
     * Performs 33 lookups, each nested inside the previous success, then builds the binding. Every
     * call repeats one findChildViewById per field, so holding on to the returned instance avoids
     * searching the tree again.
     */
    @NonNull
    public static ItemOrderTotalAcceleratedWithSavingsBreakdownBinding bind(@NonNull View view) {
        // i tracks the lookup in progress: it is set to each ID just before that ID is searched,
        // and nothing else writes it, so at the throw it names the first missing child. Example:
        // with the copy view and all five leading groups present but 2131363394 absent, i is
        // 2131363394 when control reaches the throw.
        int i = 2131362189;
        // findChildViewById searches the children beneath view rather than matching view itself; a
        // null result sends control to the throw once the nesting unwinds.
        AfterpayCopyView afterpayCopyView = (AfterpayCopyView) ViewBindings.findChildViewById(view, 2131362189);
        if (afterpayCopyView != null) {
            i = 2131362878;
            Group group = (Group) ViewBindings.findChildViewById(view, 2131362878);
            if (group != null) {
                i = 2131362880;
                Group group2 = (Group) ViewBindings.findChildViewById(view, 2131362880);
                if (group2 != null) {
                    i = 2131362881;
                    Group group3 = (Group) ViewBindings.findChildViewById(view, 2131362881);
                    if (group3 != null) {
                        i = 2131362882;
                        Group group4 = (Group) ViewBindings.findChildViewById(view, 2131362882);
                        if (group4 != null) {
                            i = 2131363279;
                            Group group5 = (Group) ViewBindings.findChildViewById(view, 2131363279);
                            if (group5 != null) {
                                i = 2131363394;
                                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131363394);
                                if (appCompatImageButton != null) {
                                    i = 2131364428;
                                    // Untyped lookup: the divider may be any View subclass.
                                    View findChildViewById = ViewBindings.findChildViewById(view, 2131364428);
                                    if (findChildViewById != null) {
                                        i = 2131364430;
                                        View findChildViewById2 = ViewBindings.findChildViewById(view, 2131364430);
                                        if (findChildViewById2 != null) {
                                            i = 2131364559;
                                            Group group6 = (Group) ViewBindings.findChildViewById(view, 2131364559);
                                            if (group6 != null) {
                                                i = 2131364785;
                                                // First of 23 text lookups; each result is cast to
                                                // AppCompatTextView before its null check, so a view
                                                // under one of these IDs that is not an
                                                // AppCompatTextView throws ClassCastException.
                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364785);
                                                if (appCompatTextView != null) {
                                                    i = 2131364786;
                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364786);
                                                    if (appCompatTextView2 != null) {
                                                        i = 2131364808;
                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364808);
                                                        if (appCompatTextView3 != null) {
                                                            i = 2131364843;
                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364843);
                                                            if (appCompatTextView4 != null) {
                                                                i = 2131364850;
                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364850);
                                                                if (appCompatTextView5 != null) {
                                                                    i = 2131364881;
                                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364881);
                                                                    if (appCompatTextView6 != null) {
                                                                        i = 2131364882;
                                                                        AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364882);
                                                                        if (appCompatTextView7 != null) {
                                                                            i = 2131364991;
                                                                            // This ID and the next are never looked up by the
                                                                            // sibling binding; they are why eighthText and
                                                                            // ninthText have no counterpart there.
                                                                            AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364991);
                                                                            if (appCompatTextView8 != null) {
                                                                                i = 2131364992;
                                                                                AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364992);
                                                                                if (appCompatTextView9 != null) {
                                                                                    i = 2131365018;
                                                                                    AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365018);
                                                                                    if (appCompatTextView10 != null) {
                                                                                        i = 2131365021;
                                                                                        AppCompatTextView appCompatTextView11 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365021);
                                                                                        if (appCompatTextView11 != null) {
                                                                                            i = 2131365028;
                                                                                            AppCompatTextView appCompatTextView12 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365028);
                                                                                            if (appCompatTextView12 != null) {
                                                                                                i = 2131365030;
                                                                                                AppCompatTextView appCompatTextView13 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365030);
                                                                                                if (appCompatTextView13 != null) {
                                                                                                    i = 2131365051;
                                                                                                    AppCompatTextView appCompatTextView14 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365051);
                                                                                                    if (appCompatTextView14 != null) {
                                                                                                        i = 2131365064;
                                                                                                        AppCompatTextView appCompatTextView15 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365064);
                                                                                                        if (appCompatTextView15 != null) {
                                                                                                            i = 2131365087;
                                                                                                            AppCompatTextView appCompatTextView16 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365087);
                                                                                                            if (appCompatTextView16 != null) {
                                                                                                                i = 2131365088;
                                                                                                                AppCompatTextView appCompatTextView17 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365088);
                                                                                                                if (appCompatTextView17 != null) {
                                                                                                                    i = 2131365120;
                                                                                                                    AppCompatTextView appCompatTextView18 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365120);
                                                                                                                    if (appCompatTextView18 != null) {
                                                                                                                        i = 2131365121;
                                                                                                                        AppCompatTextView appCompatTextView19 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365121);
                                                                                                                        if (appCompatTextView19 != null) {
                                                                                                                            i = 2131365123;
                                                                                                                            AppCompatTextView appCompatTextView20 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365123);
                                                                                                                            if (appCompatTextView20 != null) {
                                                                                                                                i = 2131365124;
                                                                                                                                AppCompatTextView appCompatTextView21 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365124);
                                                                                                                                if (appCompatTextView21 != null) {
                                                                                                                                    i = 2131365155;
                                                                                                                                    AppCompatTextView appCompatTextView22 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365155);
                                                                                                                                    if (appCompatTextView22 != null) {
                                                                                                                                        i = 2131365157;
                                                                                                                                        AppCompatTextView appCompatTextView23 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365157);
                                                                                                                                        if (appCompatTextView23 != null) {
                                                                                                                                            // Reached only when all 33 children are non-null;
                                                                                                                                            // the root is cast to ConstraintLayout here, so a
                                                                                                                                            // root of another type fails only after all child
                                                                                                                                            // checks have passed.
                                                                                                                                            return new ItemOrderTotalAcceleratedWithSavingsBreakdownBinding((ConstraintLayout) view, afterpayCopyView, group, group2, group3, group4, group5, appCompatImageButton, findChildViewById, findChildViewById2, group6, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatTextView10, appCompatTextView11, appCompatTextView12, appCompatTextView13, appCompatTextView14, appCompatTextView15, appCompatTextView16, appCompatTextView17, appCompatTextView18, appCompatTextView19, appCompatTextView20, appCompatTextView21, appCompatTextView22, appCompatTextView23);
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
                            }
                        }
                    }
                }
            }
        }
        // Every null branch falls through to here; getResourceName converts i into the resource's
        // full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * No parent and no attach, so the root is inflated without a parent to generate its
     * LayoutParams from.
     */
    @NonNull
    public static ItemOrderTotalAcceleratedWithSavingsBreakdownBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * z true requires a non-null viewGroup, because the addView call below dereferences it.
     */
    @NonNull
    public static ItemOrderTotalAcceleratedWithSavingsBreakdownBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is passed as false regardless of z, so the call returns the layout root
        // that bind expects, and viewGroup only supplies LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.item_order_total_accelerated_with_savings_breakdown, viewGroup, false);
        // Attaching happens here, after inflation, instead of through LayoutInflater, so the
        // returned view stays the layout root.
        if (z) {
            viewGroup.addView(inflate);
        }
        // If bind throws, the view has already been added to viewGroup whenever z was true.
        return bind(inflate);
    }

    /**
     * Returns ConstraintLayout rather than View, so constraint-specific calls need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Set once from the view passed to bind; getRoot returns this same instance.
     */
    @NonNull
    private final ConstraintLayout root;

}
