/*
 * Gives typed access to a ConstraintLayout layout with twelve required children: four buttons, an
 * inner ConstraintLayout, a card, a drop-down message, a nested loader layout, a RecyclerView, a
 * toolbar, and title and subtitle texts. inflateView inflates the layout detached, attaches it
 * only on request, and hands the root to bind. bind resolves the children in a fixed order and
 * throws for the first one absent. The loader child is wrapped in its own LoaderBinding.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.DropDownMessageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCancelItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final DropDownMessageView messageView;

  /**
   * This field holds a child binding created from the included loader view, so the loader's inner
   * views are reached through it rather than through this class.
   */
  @NonNull
  public final LoaderBinding loaderBinding;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final GapToolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private FragmentCancelItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull Button fourthButton, @NonNull ConstraintLayout contentLayout,
      @NonNull CardView cardView, @NonNull DropDownMessageView messageView,
      @NonNull LoaderBinding loaderBinding, @NonNull RecyclerView itemsList,
      @NonNull GapToolbar toolbar, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.messageView = messageView;
    this.loaderBinding = loaderBinding;
    this.itemsList = itemsList;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelItemsBinding inflateView(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so bind receives this layout's root and not the parent.
    View root = inflater.inflate(2131558630, parent, false);
    if (attachToParent) {
      // Adding happens only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent until a caller adds it.
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelItemsBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required child view that is missing.
    int id;
    // Each null lookup stores its ID and breaks out of this block, so the return inside it runs
    // only when all twelve children are found.
    missingId: {
      // The four buttons are checked in sequence. For example, if only the third and fourth are
      // absent, the third button's ID is reported.
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, 2131362405);
      if (firstButton == null) {
        id = 2131362405;
        break missingId;
      }
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, 2131362406);
      if (secondButton == null) {
        id = 2131362406;
        break missingId;
      }
      Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, 2131362407);
      if (thirdButton == null) {
        id = 2131362407;
        break missingId;
      }
      Button fourthButton = (Button) ViewBindings.findChildViewById(rootView, 2131362422);
      if (fourthButton == null) {
        id = 2131362422;
        break missingId;
      }
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362608);
      if (contentLayout == null) {
        id = 2131362608;
        break missingId;
      }
      // A view with this ID that is not a CardView fails at the cast rather than through the
      // missing-view error.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, 2131362924);
      if (cardView == null) {
        id = 2131362924;
        break missingId;
      }
      DropDownMessageView messageView = (DropDownMessageView) ViewBindings.findChildViewById(rootView, 2131362999);
      if (messageView == null) {
        id = 2131362999;
        break missingId;
      }
      // The included loader layout is found as a plain View and null-checked before the nested
      // bind receives it.
      View loaderBinding = ViewBindings.findChildViewById(rootView, 2131363671);
      if (loaderBinding == null) {
        id = 2131363671;
        break missingId;
      }
      // Any exception from the nested bind is raised here, before the list, toolbar, title and
      // subtitle are looked up.
      LoaderBinding binding_loaderBinding = LoaderBinding.bind(loaderBinding);
      RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131364202);
      if (itemsList == null) {
        id = 2131364202;
        break missingId;
      }
      GapToolbar toolbar = (GapToolbar) ViewBindings.findChildViewById(rootView, 2131365255);
      if (toolbar == null) {
        id = 2131365255;
        break missingId;
      }
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131365326);
      if (titleView == null) {
        id = 2131365326;
        break missingId;
      }
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, 2131365365);
      if (subtitleView == null) {
        id = 2131365365;
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another class fails here even after
      // every child has been found.
      return new FragmentCancelItemsBinding((ConstraintLayout) rootView, firstButton, secondButton,
          thirdButton, fourthButton, contentLayout, cardView, messageView, binding_loaderBinding,
          itemsList, toolbar, titleView, subtitleView);
    }
    // id names the first missing child in lookup order, and its full resource name is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
