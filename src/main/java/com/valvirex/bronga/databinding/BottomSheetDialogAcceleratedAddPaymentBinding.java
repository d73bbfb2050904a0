/*
 * Gives callers typed fields for a layout whose root is a FrameLayout. bind looks up twenty-two
 * children by id, including the helper views Barrier, two Groups and a Space. The loader child is
 * wrapped in its own LoaderBinding. Both inflate overloads build the layout from a fixed resource
 * id and pass the new root to bind. The first child not found stops binding with a
 * NullPointerException naming its resource. The object exists only when every child was found, and
 * getRoot then returns the FrameLayout.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetDialogAcceleratedAddPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Barrier and the Groups position or toggle other views and show no content of their own. They
   * still must exist under the root with their ids, or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting it
   * changes several views at once.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final FragmentContainerView firstFragment;

  @NonNull
  public final FragmentContainerView secondFragment;

  @NonNull
  public final Group optionsGroup;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Imported from androidx.legacy.widget rather than android.widget. The view under this id must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout summaryLayout;

  /**
   * firstText through fourthText share one type, so only argument order keeps them apart when bind
   * calls the constructor.
   */
  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final MaterialTextView thirdText;

  @NonNull
  public final MaterialTextView fourthText;

  @NonNull
  public final View divider;

  /**
   * Called only from bind, after all twenty-two lookups passed. Argument order must match the call
   * exactly: primaryButton and secondaryButton share a type, as do the two FragmentContainerView
   * fields and the four MaterialTextView fields. A swap among any of these compiles silently.
   */
  private BottomSheetDialogAcceleratedAddPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrier, @NonNull Group contentGroup,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull FragmentContainerView firstFragment,
      @NonNull FragmentContainerView secondFragment, @NonNull Group optionsGroup,
      @NonNull TextView labelText, @NonNull ImageView iconImage, @NonNull LoaderBinding loader,
      @NonNull NestedScrollView scrollView, @NonNull Space spacer, @NonNull TextView titleText,
      @NonNull ConstraintLayout summaryLayout, @NonNull MaterialTextView firstText,
      @NonNull MaterialTextView secondText, @NonNull MaterialTextView thirdText,
      @NonNull MaterialTextView fourthText, @NonNull View divider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentGroup = contentGroup;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.firstFragment = firstFragment;
    this.secondFragment = secondFragment;
    this.optionsGroup = optionsGroup;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.loader = loader;
    this.scrollView = scrollView;
    this.spacer = spacer;
    this.titleText = titleText;
    this.summaryLayout = summaryLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogAcceleratedAddPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogAcceleratedAddPaymentBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view, and hence the view given to bind, is
    // this layout's FrameLayout rather than the parent.
    View root = inflater.inflate(2131558464, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogAcceleratedAddPaymentBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // id is set before every lookup, so after a break it names the failing one. With lookups in
    // written order, a layout missing both spacer and divider reports spacer, because spacer is
    // checked first and binding stops there.
    missingId: {
      id = 2131362285;
      // findChildViewById searches rootView's children for this id and returns null if none
      // matches. The result is assigned as a Barrier, so a child of another class under this id
      // throws ClassCastException.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131362293;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131362404;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362472;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362592;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362784;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362805;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363243;
      FragmentContainerView firstFragment = ViewBindings.findChildViewById(rootView, id);
      if (firstFragment == null) {
        break missingId;
      }

      id = 2131363244;
      FragmentContainerView secondFragment = ViewBindings.findChildViewById(rootView, id);
      if (secondFragment == null) {
        break missingId;
      }

      id = 2131363313;
      Group optionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = 2131363353;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363433;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363671;
      // Kept as a plain View until the null check passes, then wrapped by LoaderBinding.bind. The
      // constructor receives the wrapper, not this view.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = 2131364352;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364524;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131365150;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365245;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131365301;
      MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131365317;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131365334;
      MaterialTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131365362;
      MaterialTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131365729;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only once every child was found. The FrameLayout cast runs last, so a root of a
      // different type fails only after all lookups succeed.
      return new BottomSheetDialogAcceleratedAddPaymentBinding((FrameLayout) rootView, barrier,
          contentGroup, primaryButton, secondaryButton, checkBox, contentLayout, footerLayout,
          firstFragment, secondFragment, optionsGroup, labelText, iconImage, binding_loader,
          scrollView, spacer, titleText, summaryLayout, firstText, secondText, thirdText,
          fourthText, divider);
    }
    // Resolves the id left by the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // This is unchecked, so it passes up through inflate to the caller unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
