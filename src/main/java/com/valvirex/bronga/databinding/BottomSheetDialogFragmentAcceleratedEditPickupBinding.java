/*
 * Holds typed references to the views of one bottom-sheet layout and builds them in a single pass.
 * Either inflate method inflates the layout detached, optionally adds it to a parent, and hands
 * the root to bind. bind looks up each required child by id in a fixed order, wraps the loader
 * child in a LoaderBinding, and passes everything to the private constructor. If any lookup fails,
 * no binding is created and bind throws a NullPointerException naming the missing id. All fields
 * are final, so the references never change after bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.common.ui.view.TextInputEditTextHintCase;
import com.valvirex.common.ui.view.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetDialogFragmentAcceleratedEditPickupBinding implements ViewBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextInputEditTextHintCase firstInput;

  @NonNull
  public final TextInputLayout firstInputLayout;

  /**
   * A sub-binding built by LoaderBinding.bind from the child found under the loader id, not a
   * plain view.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final MaterialTextView materialText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextInputEditTextHintCase secondInput;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputEditTextHintCase thirdInput;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final View view;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  /**
   * Parameter order follows the lookup order in bind, not field order, and must match the call at
   * the end of bind. Several parameters share a type: three ConstraintLayout including the root,
   * three TextInputEditTextHintCase, three TextInputLayout, two Button and two TextView. Swapping
   * two of these in that call still compiles but binds the wrong views.
   */
  private BottomSheetDialogFragmentAcceleratedEditPickupBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Button button,
      @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout containerLayout,
      @NonNull ConstraintLayout innerLayout,
      @NonNull TextInputEditTextHintCase firstInput,
      @NonNull TextInputEditTextHintCase secondInput,
      @NonNull TextInputLayout firstInputLayout,
      @NonNull TextInputEditTextHintCase thirdInput,
      @NonNull TextInputLayout secondInputLayout,
      @NonNull LoaderBinding loader,
      @NonNull TextInputLayout thirdInputLayout,
      @NonNull MaterialTextView materialText,
      @NonNull Button secondaryButton,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView firstTextView,
      @NonNull TextView secondTextView,
      @NonNull View view,
      @NonNull BottomSheetDialogFragmentHeader header) {
    // The root is stored apart from the named children and is exposed only through getRoot.
    this.root = rootView;
    this.button = button;
    this.checkBox = checkBox;
    this.containerLayout = containerLayout;
    this.innerLayout = innerLayout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.firstInputLayout = firstInputLayout;
    this.thirdInput = thirdInput;
    this.secondInputLayout = secondInputLayout;
    this.loader = loader;
    this.thirdInputLayout = thirdInputLayout;
    this.materialText = materialText;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.view = view;
    this.header = header;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers can use the root as
   * a ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  private final ConstraintLayout root;

  /**
   * With no parent, the layout inflates without parent layout params and is never attached.
   */
  @NonNull
  public static BottomSheetDialogFragmentAcceleratedEditPickupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static BottomSheetDialogFragmentAcceleratedEditPickupBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // the parent. Passing parent still lets its layout params be generated for the root. Attaching
    // is then done by hand below.
    View root = inflater.inflate(2131558465, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout. rootView must be a ConstraintLayout, or the
   * cast in the final constructor call throws ClassCastException; that cast happens only after
   * every child lookup succeeds.
   */
  @NonNull
  public static BottomSheetDialogFragmentAcceleratedEditPickupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup assigns id before searching. A null result breaks out of this block, which skips
    // the constructor call and falls through to the exception below. Reaching the return means all
    // eighteen children were found.
    missingId: {
      id = 2131362523;
      // findChildViewById searches the views below rootView, and the result is cast to the
      // declared type on assignment. A view of another type under this id therefore fails here
      // with ClassCastException, not with the missing-id message.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362584;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362589;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131363021;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = 2131363043;
      TextInputEditTextHintCase firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131363197;
      TextInputEditTextHintCase secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131363198;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = 2131363609;
      TextInputEditTextHintCase thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = 2131363610;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = 2131363671;
      // Looked up as a plain View because the loader is its own layout. The null check must come
      // before LoaderBinding.bind so that bind is only handed a view that exists.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The constructor receives and stores this sub-binding, not the raw view.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = 2131364048;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = 2131364049;
      MaterialTextView materialText = ViewBindings.findChildViewById(rootView, id);
      if (materialText == null) {
        break missingId;
      }

      id = 2131364318;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131364352;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364779;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131365150;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131365244;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131365623;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView is cast here, after all
      // lookups.
      return new BottomSheetDialogFragmentAcceleratedEditPickupBinding((ConstraintLayout) rootView,
          button, checkBox, containerLayout, innerLayout, firstInput, secondInput, firstInputLayout,
          thirdInput, secondInputLayout, binding_loader, thirdInputLayout, materialText,
          secondaryButton, scrollView, firstTextView, secondTextView, view, header);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required child fails at bind time rather than leaving a null field for
    // later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
