/*
 * Maps the fragment_product_list layout onto one object, with a final typed field for each
 * required view: the app bar, three Toolbar views, the product RecyclerView, four ViewStubs and
 * several included sub-layouts. inflate creates the view tree and passes its root to bind. bind
 * walks the ids in a fixed order and stops at the first null lookup, throwing with that id's name;
 * otherwise it feeds every view into the private constructor. Included layouts are found as plain
 * views and then wrapped, so their fields hold bindings instead of views. The root is stored both
 * as rootView and as contentLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;
import com.valvirex.bronga.presentation.utils.custom.NestedCoordinatorLayout;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed only as View, so any kind of view under anchor_view satisfies the lookup, and callers
   * get no narrower type.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final AppCompatButton button;

  /**
   * The same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from the view with id guideLine_secondary. The assignment requires that view to be a
   * ConstraintLayout, or it throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout secondaryLayout;

  /**
   * Wraps the included view found under cdpDepartments. Its children are reached through this
   * binding object, not through fields of this class.
   */
  @NonNull
  public final ViewCdpDepartmentsBinding cdpDepartments;

  @NonNull
  public final ViewCdpFilterSortNewBinding cdpFilterSort;

  @NonNull
  public final PickupProductListHeaderBinding pickupHeader;

  @NonNull
  public final ViewCdpTagsBinding cdpTags;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final ContainerProductListItemsGridBinding productListItemsGrid;

  /**
   * Typed as DropDownMessageView from the shared common package, so the view under
   * drop_down_message must be that class or a subclass.
   */
  @NonNull
  public final DropDownMessageView dropDownMessage;

  @NonNull
  public final ComposeView composeView;

  /**
   * Found under image_group. In ConstraintLayout, a Group sets visibility and elevation for the
   * views it references as one unit.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LoaderBinding loader;

  /**
   * Typed as the app's NestedCoordinatorLayout. It is a separate lookup, with its own id, from the
   * plain CoordinatorLayout held in coordinator.
   */
  @NonNull
  public final NestedCoordinatorLayout nestedCoordinator;

  @NonNull
  public final ToolbarProductListBinding toolbarProductList;

  @NonNull
  public final ToolbarProductListElevatedBinding toolbarProductListElevated;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar secondaryToolbar;

  @NonNull
  public final Toolbar tertiaryToolbar;

  /**
   * A ViewStub replaces itself in the hierarchy once inflated. After that, this field and the
   * other three stub fields still point at the stub object, not at the inflated content.
   */
  @NonNull
  public final ViewStub stubFirst;

  @NonNull
  public final ViewStub stubSecond;

  @NonNull
  public final ViewStub stubThird;

  @NonNull
  public final ViewStub stubFourth;

  /**
   * Only bind calls this private constructor. It does no null checks of its own, and relies on
   * bind having rejected every missing view before reaching it.
   */
  private FragmentProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View anchorView, @NonNull AppCompatButton button,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout secondaryLayout,
      @NonNull ViewCdpDepartmentsBinding cdpDepartments,
      @NonNull ViewCdpFilterSortNewBinding cdpFilterSort,
      @NonNull PickupProductListHeaderBinding pickupHeader, @NonNull ViewCdpTagsBinding cdpTags,
      @NonNull LinearLayout tagsContainer,
      @NonNull ContainerProductListItemsGridBinding productListItemsGrid,
      @NonNull DropDownMessageView dropDownMessage, @NonNull ComposeView composeView,
      @NonNull Group group, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout footerLayout, @NonNull LoaderBinding loader,
      @NonNull NestedCoordinatorLayout nestedCoordinator,
      @NonNull ToolbarProductListBinding toolbarProductList,
      @NonNull ToolbarProductListElevatedBinding toolbarProductListElevated,
      @NonNull RecyclerView productRecycler, @NonNull FragmentContainerView fragmentContainer,
      @NonNull CoordinatorLayout coordinator, @NonNull Toolbar toolbar,
      @NonNull Toolbar secondaryToolbar, @NonNull Toolbar tertiaryToolbar,
      @NonNull ViewStub stubFirst, @NonNull ViewStub stubSecond, @NonNull ViewStub stubThird,
      @NonNull ViewStub stubFourth) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.anchorView = anchorView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.secondaryLayout = secondaryLayout;
    this.cdpDepartments = cdpDepartments;
    this.cdpFilterSort = cdpFilterSort;
    this.pickupHeader = pickupHeader;
    this.cdpTags = cdpTags;
    this.tagsContainer = tagsContainer;
    this.productListItemsGrid = productListItemsGrid;
    this.dropDownMessage = dropDownMessage;
    this.composeView = composeView;
    this.group = group;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.footerLayout = footerLayout;
    this.loader = loader;
    this.nestedCoordinator = nestedCoordinator;
    this.toolbarProductList = toolbarProductList;
    this.toolbarProductListElevated = toolbarProductListElevated;
    this.productRecycler = productRecycler;
    this.fragmentContainer = fragmentContainer;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.secondaryToolbar = secondaryToolbar;
    this.tertiaryToolbar = tertiaryToolbar;
    this.stubFirst = stubFirst;
    this.stubSecond = stubSecond;
    this.stubThird = stubThird;
    this.stubFourth = stubFourth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which is the inflated layout root when the instance comes
    // from inflate.
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent-derived layout parameters and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters, and false keeps the inflater from
    // attaching. The addView below is called on parent, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the children of rootView. The result is cast to the declared
      // type on assignment, so a matching id on a different view type throws ClassCastException
      // instead of taking the missing-view path.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.anchor_view;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This cast comes after the appBarLayout, anchor_view and button checks, so a missing one of
      // those is reported before a wrong root type. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.guideLine_secondary;
      ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.cdpDepartments;
      View cdpDepartments = ViewBindings.findChildViewById(rootView, id);
      if (cdpDepartments == null) {
        break missingId;
      }
      // Each included view is wrapped right after its own null check, so these bind calls never
      // get null. An absent cdpDepartments view still ends in the message below.
      ViewCdpDepartmentsBinding binding_cdpDepartments = ViewCdpDepartmentsBinding.bind(cdpDepartments);

      id = R.id.cdpFilterSort;
      View cdpFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (cdpFilterSort == null) {
        break missingId;
      }
      ViewCdpFilterSortNewBinding binding_cdpFilterSort = ViewCdpFilterSortNewBinding.bind(cdpFilterSort);

      id = R.id.pickupHeader;
      View pickupHeader = ViewBindings.findChildViewById(rootView, id);
      if (pickupHeader == null) {
        break missingId;
      }
      PickupProductListHeaderBinding binding_pickupHeader = PickupProductListHeaderBinding.bind(pickupHeader);

      id = R.id.cdpTags;
      View cdpTags = ViewBindings.findChildViewById(rootView, id);
      if (cdpTags == null) {
        break missingId;
      }
      ViewCdpTagsBinding binding_cdpTags = ViewCdpTagsBinding.bind(cdpTags);

      id = R.id.tagsContainer;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.productListItemsGrid;
      View productListItemsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productListItemsGrid == null) {
        break missingId;
      }
      // The grid container is wrapped in ContainerProductListItemsGridBinding. The field then
      // exposes that binding rather than the container view itself.
      ContainerProductListItemsGridBinding binding_productListItemsGrid = ContainerProductListItemsGridBinding.bind(productListItemsGrid);

      id = R.id.drop_down_message;
      DropDownMessageView dropDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMessage == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.image_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader view is wrapped the same way, so callers reach the loader's inner views through
      // LoaderBinding.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.nestedCoordinator;
      NestedCoordinatorLayout nestedCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (nestedCoordinator == null) {
        break missingId;
      }

      id = R.id.toolbar_product_list;
      View toolbarProductList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProductList == null) {
        break missingId;
      }
      ToolbarProductListBinding binding_toolbarProductList = ToolbarProductListBinding.bind(toolbarProductList);

      id = R.id.toolbar_product_list_elevated;
      View toolbarProductListElevated = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProductListElevated == null) {
        break missingId;
      }
      // The plain and elevated product-list toolbars are two distinct included views with their
      // own ids, each wrapped in its own binding type.
      ToolbarProductListElevatedBinding binding_toolbarProductListElevated = ToolbarProductListElevatedBinding.bind(toolbarProductListElevated);

      id = R.id.product_recycler;
      RecyclerView productRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // toolbar, toolbar2 and toolbar3 fill toolbar, secondaryToolbar and tertiaryToolbar in that
      // order, as three separate lookups.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar secondaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar3;
      Toolbar tertiaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryToolbar == null) {
        break missingId;
      }

      // The stubs are checked last. An inflated ViewStub leaves the hierarchy, so bind only finds
      // stub_first through stub_fourth while each stub is still uninflated.
      id = R.id.stub_first;
      ViewStub stubFirst = ViewBindings.findChildViewById(rootView, id);
      if (stubFirst == null) {
        break missingId;
      }

      id = R.id.stub_second;
      ViewStub stubSecond = ViewBindings.findChildViewById(rootView, id);
      if (stubSecond == null) {
        break missingId;
      }

      id = R.id.stub_third;
      ViewStub stubThird = ViewBindings.findChildViewById(rootView, id);
      if (stubThird == null) {
        break missingId;
      }

      id = R.id.stub_fourth;
      ViewStub stubFourth = ViewBindings.findChildViewById(rootView, id);
      if (stubFourth == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several share a type (three
      // Toolbars, four ViewStubs, two ImageViews, two ConstraintLayouts), so a swap still compiles
      // but fills the wrong fields.
      return new FragmentProductListBinding((ConstraintLayout) rootView, appBarLayout, anchorView,
          button, contentLayout, secondaryLayout, binding_cdpDepartments, binding_cdpFilterSort,
          binding_pickupHeader, binding_cdpTags, tagsContainer, binding_productListItemsGrid,
          dropDownMessage, composeView, group, firstImage, secondImage, footerLayout, binding_loader,
          nestedCoordinator, binding_toolbarProductList, binding_toolbarProductListElevated,
          productRecycler, fragmentContainer, coordinator, toolbar, secondaryToolbar,
          tertiaryToolbar, stubFirst, stubSecond, stubThird, stubFourth);
    }
    // If both cdpTags and loader are missing, the walk breaks at cdpTags and never looks up
    // loader. The message then ends with the resource name of cdpTags, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
