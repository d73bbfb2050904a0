/*
 * Holds typed references to the views of the fragment_product_list_dark layout, so callers reach
 * them without repeated findViewById calls. Either inflate method builds the view tree and hands
 * its root to bind. bind looks up each required child by resource id and wraps each included
 * sub-layout in its own binding. It then passes all of them to the private constructor. The first
 * lookup that returns null stops bind and throws with that id's resource name, so a returned
 * binding has every field set and holds only view references.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;
import com.valvirex.bronga.presentation.utils.custom.NestedCoordinatorLayout;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProductListDarkBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the passed view to ConstraintLayout, so a
   * root of another type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Not looked up by id: bind assigns it the root view itself, so contentLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout filterLayout;

  /**
   * Binding for an included sub-layout. bind finds the include's root view by id filter_dark and
   * passes it to ViewCdpFilterDarkBinding.bind, keeping the binding that call returns.
   */
  @NonNull
  public final ViewCdpFilterDarkBinding filterDark;

  /**
   * Built the same way as filterDark, from the view with id filter_no_sorting.
   */
  @NonNull
  public final ViewCdpFilterNoSortingBinding filterNoSorting;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final DropDownMessageView messageView;

  @NonNull
  public final ComposeView composeView;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references together
   * instead of holding them as children.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView footerImage;

  /**
   * Built by passing the view with id loader to LoaderBinding.bind; the promo-code and
   * recover-password bindings in this package bind the same id the same way.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final NestedCoordinatorLayout coordinatorLayout;

  /**
   * Built from the view with id toolbar_binding, unlike primaryToolbar, which is the view with id
   * toolbar.
   */
  @NonNull
  public final ToolbarProductListDarkBinding toolbarBinding;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Looked up under the id toolbar; the field name does not match the id.
   */
  @NonNull
  public final Toolbar primaryToolbar;

  @NonNull
  public final Toolbar secondaryToolbar;

  /**
   * The four stubs are kept as ViewStub objects. A ViewStub removes itself from its parent when it
   * is inflated, so after that these references point at detached stubs, and the views the stubs
   * inflate are not tracked by this binding.
   */
  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final ViewStub secondStub;

  @NonNull
  public final ViewStub thirdStub;

  @NonNull
  public final ViewStub fourthStub;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references and does no
   * checks of its own.
   */
  private FragmentProductListDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton actionButton,
      @NonNull MaterialButton primaryButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout filterLayout, @NonNull ViewCdpFilterDarkBinding filterDark,
      @NonNull ViewCdpFilterNoSortingBinding filterNoSorting, @NonNull LinearLayout sortLayout,
      @NonNull DropDownMessageView messageView, @NonNull ComposeView composeView,
      @NonNull Group contentGroup, @NonNull ImageView headerImage, @NonNull ImageView footerImage,
      @NonNull LoaderBinding loader, @NonNull NestedCoordinatorLayout coordinatorLayout,
      @NonNull ToolbarProductListDarkBinding toolbarBinding, @NonNull RecyclerView productList,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Toolbar primaryToolbar,
      @NonNull Toolbar secondaryToolbar, @NonNull ViewStub firstStub, @NonNull ViewStub secondStub,
      @NonNull ViewStub thirdStub, @NonNull ViewStub fourthStub) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.filterLayout = filterLayout;
    this.filterDark = filterDark;
    this.filterNoSorting = filterNoSorting;
    this.sortLayout = sortLayout;
    this.messageView = messageView;
    this.composeView = composeView;
    this.contentGroup = contentGroup;
    this.headerImage = headerImage;
    this.footerImage = footerImage;
    this.loader = loader;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbarBinding = toolbarBinding;
    this.productList = productList;
    this.fragmentContainer = fragmentContainer;
    this.primaryToolbar = primaryToolbar;
    this.secondaryToolbar = secondaryToolbar;
    this.firstStub = firstStub;
    this.secondStub = secondStub;
    this.thirdStub = thirdStub;
    this.fourthStub = fourthStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout_ attributes are not applied, because there is no
    // container to build LayoutParams from, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent, when given, only supplies LayoutParams
    // for the root. Attaching happens below through addView, so bind always receives the layout's
    // own root rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_product_list_dark, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView, so
    // callers must pass a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListDarkBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight past it to the error path. Normal
    // flow never falls out of the block, because it ends in a return.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the first missing view
      // is reported. For example, with both app_bar and loader absent, the message names app_bar.
      id = R.id.app_bar;
      // findChildViewById is generic, so the cast to AppBarLayout happens at this assignment. A
      // view of another type under this id throws ClassCastException instead of the missing-view
      // error, and the same holds for each typed lookup below.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // No id is recorded for this step, so a failure here is a ClassCastException from the cast
      // and is never reported by resource name.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.filter_layout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_dark;
      View filterDark = ViewBindings.findChildViewById(rootView, id);
      if (filterDark == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind is not caught here and leaves this method
      // unchanged, bypassing the missing-id path. The same applies to the three other nested binds
      // below.
      ViewCdpFilterDarkBinding binding_filterDark = ViewCdpFilterDarkBinding.bind(filterDark);

      id = R.id.filter_no_sorting;
      View filterNoSorting = ViewBindings.findChildViewById(rootView, id);
      if (filterNoSorting == null) {
        break missingId;
      }
      ViewCdpFilterNoSortingBinding binding_filterNoSorting = ViewCdpFilterNoSortingBinding.bind(filterNoSorting);

      id = R.id.sort_layout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.message_view;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.footer_image;
      ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.coordinator_layout;
      NestedCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarProductListDarkBinding binding_toolbarBinding = ToolbarProductListDarkBinding.bind(toolbarBinding);

      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The field is primaryToolbar, but the id is the plain toolbar id.
      id = R.id.toolbar;
      Toolbar primaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (primaryToolbar == null) {
        break missingId;
      }

      id = R.id.secondary_toolbar;
      Toolbar secondaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbar == null) {
        break missingId;
      }

      id = R.id.first_stub;
      ViewStub firstStub = ViewBindings.findChildViewById(rootView, id);
      if (firstStub == null) {
        break missingId;
      }

      id = R.id.second_stub;
      ViewStub secondStub = ViewBindings.findChildViewById(rootView, id);
      if (secondStub == null) {
        break missingId;
      }

      id = R.id.third_stub;
      ViewStub thirdStub = ViewBindings.findChildViewById(rootView, id);
      if (thirdStub == null) {
        break missingId;
      }

      id = R.id.fourth_stub;
      ViewStub fourthStub = ViewBindings.findChildViewById(rootView, id);
      if (fourthStub == null) {
        break missingId;
      }

      // rootView is cast again here, but it is the same object already cast for contentLayout, so
      // this cast cannot fail once that one passed.
      return new FragmentProductListDarkBinding((ConstraintLayout) rootView, appBar, actionButton,
          primaryButton, contentLayout, filterLayout, binding_filterDark, binding_filterNoSorting,
          sortLayout, messageView, composeView, contentGroup, headerImage, footerImage,
          binding_loader, coordinatorLayout, binding_toolbarBinding, productList, fragmentContainer,
          primaryToolbar, secondaryToolbar, firstStub, secondStub, thirdStub, fourthStub);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // returns the package:type/entry form; for example, a missing first_stub gives a message
    // ending in :id/first_stub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
