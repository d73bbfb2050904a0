/*
 * Binds the store-details bottom sheet. The two inflate methods inflate its layout detached,
 * optionally attach it, and defer to bind, which resolves nineteen required children by id and
 * hands them to the private constructor. Unlike the other sheets, it has no sub-binding: every
 * child is a direct view, including a FragmentContainerView and a Guideline. A missing child stops
 * bind with a NullPointerException carrying the resource name of the first id not found. A root
 * that is not a ConstraintLayout fails the final cast.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All nineteen child fields and the root are final. Eleven children are MaterialTextView, told
 * apart only by their ordinal names.
 */
public final class BottomSheetDialogFragmentStoreDetailsBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialTextView eighthTextView;

  @NonNull
  public final MaterialTextView eleventhTextView;

  @NonNull
  public final MaterialTextView fifthTextView;

  @NonNull
  public final MaterialTextView firstTextView;

  /**
   * Holds the container view only; this class places no fragment in it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialTextView fourthTextView;

  /**
   * A Guideline is an invisible positioning helper of ConstraintLayout. It is still bound like any
   * other child, and a layout without it fails bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  /**
   * Found by id below the root, so it is a different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MaterialTextView ninthTextView;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialTextView secondTextView;

  @NonNull
  public final MaterialTextView seventhTextView;

  @NonNull
  public final MaterialTextView sixthTextView;

  @NonNull
  public final MaterialTextView tenthTextView;

  @NonNull
  public final MaterialTextView thirdTextView;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  @NonNull
  public final View view;

  /**
   * Parameter order follows the lookup order in bind, not field order. The eleven MaterialTextView
   * parameters share a type, so an argument swapped in bind's constructor call compiles and
   * silently binds the wrong view.
   */
  private BottomSheetDialogFragmentStoreDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull MaterialTextView firstTextView,
      @NonNull MaterialButton button, @NonNull MaterialTextView secondTextView,
      @NonNull MaterialTextView thirdTextView, @NonNull ConstraintLayout layout,
      @NonNull Guideline guideline, @NonNull FragmentContainerView fragmentContainer,
      @NonNull MaterialButton secondaryButton, @NonNull MaterialTextView fourthTextView,
      @NonNull MaterialTextView fifthTextView, @NonNull MaterialTextView sixthTextView,
      @NonNull MaterialTextView seventhTextView, @NonNull MaterialTextView eighthTextView,
      @NonNull MaterialTextView ninthTextView, @NonNull MaterialTextView tenthTextView,
      @NonNull MaterialTextView eleventhTextView, @NonNull BottomSheetDialogFragmentHeader header,
      @NonNull View view) {
    this.root = rootView;
    this.button = button;
    this.eighthTextView = eighthTextView;
    this.eleventhTextView = eleventhTextView;
    this.fifthTextView = fifthTextView;
    this.firstTextView = firstTextView;
    this.fragmentContainer = fragmentContainer;
    this.fourthTextView = fourthTextView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.layout = layout;
    this.ninthTextView = ninthTextView;
    this.secondaryButton = secondaryButton;
    this.secondTextView = secondTextView;
    this.seventhTextView = seventhTextView;
    this.sixthTextView = sixthTextView;
    this.tenthTextView = tenthTextView;
    this.thirdTextView = thirdTextView;
    this.header = header;
    this.view = view;
  }

  /**
   * Returns the view bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public static BottomSheetDialogFragmentStoreDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFragmentStoreDetailsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root, not parent, comes back and goes to bind.
    // Attaching afterwards with addView needs a non-null parent.
    View root = inflater.inflate(2131558468, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFragmentStoreDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, which is the failing one when the block is left by
    // break.
    int id;
    // Lookups run in ascending id order, and the first absent child ends the search. A layout
    // missing several children reports only the first of them.
    missingId: {
      id = 2131363467;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364570;
      MaterialTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364571;
      // The declared type here is MaterialButton. A different view under this id would fail the
      // typed assignment with ClassCastException rather than produce the missing-id message.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364573;
      MaterialTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131364574;
      MaterialTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131364575;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131364577;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131364578;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131364581;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131364582;
      MaterialTextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131364583;
      MaterialTextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = 2131364584;
      MaterialTextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = 2131364586;
      MaterialTextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = 2131364597;
      MaterialTextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = 2131364598;
      MaterialTextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ninthTextView == null) {
        break missingId;
      }

      id = 2131364599;
      MaterialTextView tenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (tenthTextView == null) {
        break missingId;
      }

      id = 2131364600;
      MaterialTextView eleventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhTextView == null) {
        break missingId;
      }

      // This header id differs from the one that the pickup, FenneZo and edit-address bindings
      // look up, so this layout's header is matched under its own id.
      id = 2131365255;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131365683;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every lookup succeeds. Arguments must stay
      // in the constructor's parameter order.
      return new BottomSheetDialogFragmentStoreDetailsBinding((ConstraintLayout) rootView,
          imageView, firstTextView, button, secondTextView, thirdTextView, layout, guideline,
          fragmentContainer, secondaryButton, fourthTextView, fifthTextView, sixthTextView,
          seventhTextView, eighthTextView, ninthTextView, tenthTextView, eleventhTextView, header,
          view);
    }
    // Reached only after a break. The resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
