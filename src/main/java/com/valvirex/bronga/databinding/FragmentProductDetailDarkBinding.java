/*
 * Binds one inflated layout to typed references of its child views, so callers reach those views
 * as fields instead of looking them up each time. Callers either use inflate, which inflates the
 * layout resource and passes the result on, or call bind directly on an existing view tree. bind
 * looks up each required child by id in a fixed order, casts it, wraps two of them in nested
 * binding objects, and hands everything to the private constructor. If a lookup comes back null,
 * construction stops and an exception names the first id that was not found.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.valvirex.bronga.R;
import com.valvirex.bronga.common.prominence.PromoProminenceBanner;
import com.valvirex.bronga.presentation.home.browse.pdps.view.ProductDetailNoDropShipItem;
import com.valvirex.bronga.presentation.home.browse.pdps.view.ProductDetailOutOfStock;
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.AlertInfoComponent;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.common.ui.view.FavoriteBRButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final, non-null reference per required view. Instances come only from bind, which
 * checks every looked-up reference before the constructor runs, so code using a finished binding
 * needs no null checks on these fields.
 */
public final class FragmentProductDetailDarkBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. It is the same object stored in containerE5,
   * because bind passes the root in both positions.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationA;

  @NonNull
  public final LottieAnimationView lottieAnimationA2;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final FavoriteBRButton btnB;

  @NonNull
  public final AppCompatImageView appImageG2;

  @NonNull
  public final ComposeView composeA;

  @NonNull
  public final ConstraintLayout containerB;

  @NonNull
  public final ConstraintLayout containerC;

  @NonNull
  public final ConstraintLayout containerD;

  @NonNull
  public final ConstraintLayout containerD2;

  @NonNull
  public final LinearLayout linearA;

  @NonNull
  public final LinearLayout linearB3;

  @NonNull
  public final ConstraintLayout containerE2;

  @NonNull
  public final ConstraintLayout containerE3;

  @NonNull
  public final ConstraintLayout containerE4;

  /**
   * Not found by id: bind fills this with the root view itself, so changes made through
   * containerE5 also apply to getRoot().
   */
  @NonNull
  public final ConstraintLayout containerE5;

  @NonNull
  public final ConstraintLayout containerE;

  @NonNull
  public final FrameLayout btnA;

  @NonNull
  public final FrameLayout frameA2;

  @NonNull
  public final AlertInfoComponent layoutAlertInfoB;

  @NonNull
  public final ConstraintLayout containerA2;

  @NonNull
  public final LinearLayout linearB;

  @NonNull
  public final LinearLayout linearG3;

  @NonNull
  public final DropDownMessageView layoutBridalHeaderErrorB;

  @NonNull
  public final FragmentContainerView fragmentContainerA4;

  @NonNull
  public final FragmentContainerView fragmentContainerA5;

  @NonNull
  public final ComposeView composeA2;

  @NonNull
  public final AppCompatImageView appImageE2;

  @NonNull
  public final ImageView imageE;

  /**
   * Holds a nested binding object, not a raw view. bind finds the view under this id and wraps it
   * before construction, so the fields of that inner layout are reached through this object.
   */
  @NonNull
  public final LayoutProductRatingSnippetBinding ratingSnippetPP;

  @NonNull
  public final LinearLayout linearG;

  @NonNull
  public final LinearLayout linearA2;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProductDetailNoDropShipItem layoutNoDropYetErrorB;

  @NonNull
  public final ProductDetailOutOfStock layoutOutOfStockErrorB;

  @NonNull
  public final NestedScrollView scrollA;

  /**
   * Also a nested binding built in bind from the view found under its id, rather than the view
   * itself.
   */
  @NonNull
  public final ActionBarProductDetailDarkBinding actionBarB;

  @NonNull
  public final FrameLayout frameE2;

  @NonNull
  public final FragmentContainerView fragmentContainerA3;

  @NonNull
  public final PromoProminenceBanner promoB;

  /**
   * Typed as RecyclerView, so the view under this id must be a RecyclerView or a subclass for
   * bind's cast to succeed.
   */
  @NonNull
  public final RecyclerView viewPagerSizesE;

  @NonNull
  public final RecyclerView rvA;

  @NonNull
  public final RecyclerView rvB;

  @NonNull
  public final RecyclerView rvC2;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView simpleList4;

  @NonNull
  public final RecyclerView simpleList5;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Held as a plain View with no cast in bind, so any widget type under this id is accepted; only
   * its presence is checked.
   */
  @NonNull
  public final View viewC;

  @NonNull
  public final View viewC3;

  @NonNull
  public final AppCompatSpinner spinnerC;

  @NonNull
  public final AppCompatSpinner spinnerB;

  @NonNull
  public final TabLayout tabLayoutMini;

  @NonNull
  public final TextView prominenceText;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView paymentHedge;

  @NonNull
  public final AppCompatTextView textViewTPP;

  @NonNull
  public final AppCompatTextView textViewTPP2;

  @NonNull
  public final TextView appText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView fitSetsPdpText;

  @NonNull
  public final TextView showRecyclerText;

  /**
   * Like viewC and viewC3, a plain View that bind checks for presence but does not cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPagerA;

  /**
   * Private, so bind is the only way to get an instance. Arguments are positional and many share a
   * type, such as several ConstraintLayout, RecyclerView and TextView parameters. Swapping two of
   * the same type would still compile but would bind the wrong view, so this order must match the
   * call at the end of bind.
   */
  private FragmentProductDetailDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationA, @NonNull LottieAnimationView lottieAnimationA2,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull FavoriteBRButton btnB, @NonNull AppCompatImageView appImageG2,
      @NonNull ComposeView composeA, @NonNull ConstraintLayout containerB,
      @NonNull ConstraintLayout containerC, @NonNull ConstraintLayout containerD,
      @NonNull ConstraintLayout containerD2, @NonNull LinearLayout linearA,
      @NonNull LinearLayout linearB3, @NonNull ConstraintLayout containerE2,
      @NonNull ConstraintLayout containerE3, @NonNull ConstraintLayout containerE4,
      @NonNull ConstraintLayout containerE5, @NonNull ConstraintLayout containerE,
      @NonNull FrameLayout btnA, @NonNull FrameLayout frameA2,
      @NonNull AlertInfoComponent layoutAlertInfoB, @NonNull ConstraintLayout containerA2,
      @NonNull LinearLayout linearB, @NonNull LinearLayout linearG3,
      @NonNull DropDownMessageView layoutBridalHeaderErrorB,
      @NonNull FragmentContainerView fragmentContainerA4,
      @NonNull FragmentContainerView fragmentContainerA5, @NonNull ComposeView composeA2,
      @NonNull AppCompatImageView appImageE2, @NonNull ImageView imageE,
      @NonNull LayoutProductRatingSnippetBinding ratingSnippetPP, @NonNull LinearLayout linearG,
      @NonNull LinearLayout linearA2, @NonNull TextView secondaryText, @NonNull Toolbar toolbar,
      @NonNull ProductDetailNoDropShipItem layoutNoDropYetErrorB,
      @NonNull ProductDetailOutOfStock layoutOutOfStockErrorB, @NonNull NestedScrollView scrollA,
      @NonNull ActionBarProductDetailDarkBinding actionBarB, @NonNull FrameLayout frameE2,
      @NonNull FragmentContainerView fragmentContainerA3, @NonNull PromoProminenceBanner promoB,
      @NonNull RecyclerView viewPagerSizesE, @NonNull RecyclerView rvA,
      @NonNull RecyclerView rvB, @NonNull RecyclerView rvC2, @NonNull RecyclerView recycler,
      @NonNull RecyclerView simpleList4, @NonNull RecyclerView simpleList5,
      @NonNull ConstraintLayout constraintLayout4, @NonNull View viewC, @NonNull View viewC3,
      @NonNull AppCompatSpinner spinnerC, @NonNull AppCompatSpinner spinnerB,
      @NonNull TabLayout tabLayoutMini, @NonNull TextView prominenceText,
      @NonNull TextView primaryText, @NonNull TextView paymentHedge,
      @NonNull AppCompatTextView textViewTPP, @NonNull AppCompatTextView textViewTPP2,
      @NonNull TextView appText, @NonNull TextView errorText, @NonNull TextView fitSetsPdpText,
      @NonNull TextView showRecyclerText, @NonNull View view, @NonNull ViewPager2 viewPagerA) {
    // Assignments only store what bind already checked; nothing here looks up or validates a view.
    this.rootView = rootView;
    this.lottieAnimationA = lottieAnimationA;
    this.lottieAnimationA2 = lottieAnimationA2;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.btnB = btnB;
    this.appImageG2 = appImageG2;
    this.composeA = composeA;
    this.containerB = containerB;
    this.containerC = containerC;
    this.containerD = containerD;
    this.containerD2 = containerD2;
    this.linearA = linearA;
    this.linearB3 = linearB3;
    this.containerE2 = containerE2;
    this.containerE3 = containerE3;
    this.containerE4 = containerE4;
    this.containerE5 = containerE5;
    this.containerE = containerE;
    this.btnA = btnA;
    this.frameA2 = frameA2;
    this.layoutAlertInfoB = layoutAlertInfoB;
    this.containerA2 = containerA2;
    this.linearB = linearB;
    this.linearG3 = linearG3;
    this.layoutBridalHeaderErrorB = layoutBridalHeaderErrorB;
    this.fragmentContainerA4 = fragmentContainerA4;
    this.fragmentContainerA5 = fragmentContainerA5;
    this.composeA2 = composeA2;
    this.appImageE2 = appImageE2;
    this.imageE = imageE;
    // Stores the wrapper object built in bind, not the raw view found under that id.
    this.ratingSnippetPP = ratingSnippetPP;
    this.linearG = linearG;
    this.linearA2 = linearA2;
    this.secondaryText = secondaryText;
    this.toolbar = toolbar;
    this.layoutNoDropYetErrorB = layoutNoDropYetErrorB;
    this.layoutOutOfStockErrorB = layoutOutOfStockErrorB;
    this.scrollA = scrollA;
    // Same as ratingSnippetPP: the stored value is the nested binding created in bind.
    this.actionBarB = actionBarB;
    this.frameE2 = frameE2;
    this.fragmentContainerA3 = fragmentContainerA3;
    this.promoB = promoB;
    this.viewPagerSizesE = viewPagerSizesE;
    this.rvA = rvA;
    this.rvB = rvB;
    this.rvC2 = rvC2;
    this.recycler = recycler;
    this.simpleList4 = simpleList4;
    this.simpleList5 = simpleList5;
    this.constraintLayout4 = constraintLayout4;
    this.viewC = viewC;
    this.viewC3 = viewC3;
    this.spinnerC = spinnerC;
    this.spinnerB = spinnerB;
    this.tabLayoutMini = tabLayoutMini;
    this.prominenceText = prominenceText;
    this.primaryText = primaryText;
    this.paymentHedge = paymentHedge;
    this.textViewTPP = textViewTPP;
    this.textViewTPP2 = textViewTPP2;
    this.appText = appText;
    this.errorText = errorText;
    this.fitSetsPdpText = fitSetsPdpText;
    this.showRecyclerText = showRecyclerText;
    this.view = view;
    this.viewPagerA = viewPagerA;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, so attaching it to a window or fragment
    // shows the same tree these fields point into.
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching. The root then gets no layout params derived from a
    // parent, and the caller must add it to a hierarchy itself, for example as the content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailDarkBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the returned view is
    // the layout root rather than the parent. Passing the parent still lets LayoutInflater build
    // layout params for the root from the layout's attributes.
    View root = inflater.inflate(R.layout.fragment_product_detail_dark, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout and that holds every required id
   * beneath it. inflate is one source; a view inflated elsewhere is another. Lookups run in field
   * order and stop at the first absent id. A view of the wrong type under a checked id fails its
   * cast with ClassCastException and never reaches the error path below.
   */
  @NonNull
  public static FragmentProductDetailDarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block lets each failed check jump straight to the code after it with a single
    // break. Only the return at its end leaves the method without throwing. For example, if
    // lottie_animation_a is found but lottie_animation_a_2 is not, id still holds
    // R.id.lottie_animation_a_2 when the break fires, so that name ends up in the message.
    missingId: {
      id = R.id.lottie_animation_a;
      // findChildViewById searches only the descendants of rootView, not rootView itself, so an id
      // set on the root would never match any of these lookups.
      LottieAnimationView lottieAnimationA = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationA == null) {
        break missingId;
      }

      id = R.id.lottie_animation_a_2;
      LottieAnimationView lottieAnimationA2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationA2 == null) {
        break missingId;
      }

      // The cast requires a MaterialButton or a subclass under primaryButton; a plain Button there
      // would throw ClassCastException instead of taking the missing-id path.
      id = R.id.primaryButton;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.btn_b;
      // The cast fixes the required view type at FavoriteBRButton; the null check below covers
      // only absence, not a wrong type.
      FavoriteBRButton btnB = (FavoriteBRButton) ViewBindings.findChildViewById(rootView, id);
      if (btnB == null) {
        break missingId;
      }

      id = R.id.app_image_g2;
      AppCompatImageView appImageG2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (appImageG2 == null) {
        break missingId;
      }

      id = R.id.composeA;
      ComposeView composeA = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeA == null) {
        break missingId;
      }

      id = R.id.container_b;
      ConstraintLayout containerB = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerB == null) {
        break missingId;
      }

      id = R.id.container_c;
      ConstraintLayout containerC = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerC == null) {
        break missingId;
      }

      id = R.id.container_d;
      ConstraintLayout containerD = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerD == null) {
        break missingId;
      }

      id = R.id.container_d2;
      ConstraintLayout containerD2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerD2 == null) {
        break missingId;
      }

      id = R.id.linear_a;
      LinearLayout linearA = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearA == null) {
        break missingId;
      }

      id = R.id.linearB3;
      LinearLayout linearB3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearB3 == null) {
        break missingId;
      }

      id = R.id.container_e2;
      ConstraintLayout containerE2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerE2 == null) {
        break missingId;
      }

      id = R.id.container_e3;
      ConstraintLayout containerE3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerE3 == null) {
        break missingId;
      }

      id = R.id.container_e4;
      ConstraintLayout containerE4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerE4 == null) {
        break missingId;
      }

      // The root layout itself also serves as this container.
      ConstraintLayout containerE5 = (ConstraintLayout) rootView;

      // The cast just above does no lookup and has no null check, because containerE5 is rootView
      // itself. A root that is not a ConstraintLayout therefore fails there with
      // ClassCastException, before any of the lookups that follow.
      id = R.id.container_e;
      ConstraintLayout containerE = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerE == null) {
        break missingId;
      }

      id = R.id.btn_a;
      FrameLayout btnA = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnA == null) {
        break missingId;
      }

      id = R.id.frame_a_2;
      FrameLayout frameA2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameA2 == null) {
        break missingId;
      }

      id = R.id.layout_alert_info_b;
      // Custom view types such as AlertInfoComponent must match exactly or be subclasses; the
      // layout's tag for this id decides whether the cast succeeds.
      AlertInfoComponent layoutAlertInfoB = (AlertInfoComponent) ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertInfoB == null) {
        break missingId;
      }

      id = R.id.container_a_2;
      ConstraintLayout containerA2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerA2 == null) {
        break missingId;
      }

      id = R.id.linear_b;
      LinearLayout linearB = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearB == null) {
        break missingId;
      }

      id = R.id.linearG3;
      LinearLayout linearG3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearG3 == null) {
        break missingId;
      }

      id = R.id.layout_bridal_header_error_b;
      DropDownMessageView layoutBridalHeaderErrorB = (DropDownMessageView) ViewBindings.findChildViewById(rootView, id);
      if (layoutBridalHeaderErrorB == null) {
        break missingId;
      }

      id = R.id.fragment_container_a_4;
      FragmentContainerView fragmentContainerA4 = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerA4 == null) {
        break missingId;
      }

      id = R.id.fragment_container_a_5;
      FragmentContainerView fragmentContainerA5 = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerA5 == null) {
        break missingId;
      }

      id = R.id.composeA2;
      ComposeView composeA2 = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeA2 == null) {
        break missingId;
      }

      id = R.id.app_image_e2;
      AppCompatImageView appImageE2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (appImageE2 == null) {
        break missingId;
      }

      id = R.id.image_e;
      ImageView imageE = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageE == null) {
        break missingId;
      }

      id = R.id.ratingSnippet_p_p;
      // Looked up as a plain View without a cast, because it is handed to its own binding class
      // instead of being stored directly.
      View ratingSnippetPP = ViewBindings.findChildViewById(rootView, id);
      if (ratingSnippetPP == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives null. Anything
      // it throws propagates out of this method unchanged and bypasses the message built at the
      // end.
      LayoutProductRatingSnippetBinding binding_ratingSnippetPP = LayoutProductRatingSnippetBinding.bind(ratingSnippetPP);

      id = R.id.linear_g;
      LinearLayout linearG = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearG == null) {
        break missingId;
      }

      id = R.id.linearA2;
      LinearLayout linearA2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearA2 == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the AppCompat widget class from the imports, so a platform Toolbar under
      // this id would fail the cast.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.layout_no_drop_yet_error_b;
      ProductDetailNoDropShipItem layoutNoDropYetErrorB = (ProductDetailNoDropShipItem) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDropYetErrorB == null) {
        break missingId;
      }

      id = R.id.layout_out_of_stock_error_b;
      ProductDetailOutOfStock layoutOutOfStockErrorB = (ProductDetailOutOfStock) ViewBindings.findChildViewById(rootView, id);
      if (layoutOutOfStockErrorB == null) {
        break missingId;
      }

      id = R.id.scroll_a;
      NestedScrollView scrollA = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollA == null) {
        break missingId;
      }

      id = R.id.action_bar_b;
      // Like ratingSnippetPP, found as a plain View and then wrapped by its binding class once it
      // is known to be present.
      View actionBarB = ViewBindings.findChildViewById(rootView, id);
      if (actionBarB == null) {
        break missingId;
      }
      // Built after the null check, so the wrapper only ever sees a real view. Any exception from
      // it leaves bind directly rather than through the missing-id message.
      ActionBarProductDetailDarkBinding binding_actionBarB = ActionBarProductDetailDarkBinding.bind(actionBarB);

      id = R.id.frame_e_2;
      FrameLayout frameE2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameE2 == null) {
        break missingId;
      }

      id = R.id.fragment_container_a_3;
      FragmentContainerView fragmentContainerA3 = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerA3 == null) {
        break missingId;
      }

      id = R.id.promoB;
      PromoProminenceBanner promoB = (PromoProminenceBanner) ViewBindings.findChildViewById(rootView, id);
      if (promoB == null) {
        break missingId;
      }

      id = R.id.viewPagerSizesE;
      // Cast to RecyclerView like the lists that follow, so the layout must declare a RecyclerView
      // or a subclass under this id.
      RecyclerView viewPagerSizesE = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSizesE == null) {
        break missingId;
      }

      id = R.id.rv_a;
      RecyclerView rvA = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvA == null) {
        break missingId;
      }

      id = R.id.rv_b;
      RecyclerView rvB = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvB == null) {
        break missingId;
      }

      id = R.id.rv_c_2;
      RecyclerView rvC2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvC2 == null) {
        break missingId;
      }

      // Each RecyclerView is checked on its own; the order of these checks decides which id is
      // reported when more than one is absent.
      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.simpleList4;
      RecyclerView simpleList4 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (simpleList4 == null) {
        break missingId;
      }

      id = R.id.simpleList5;
      RecyclerView simpleList5 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (simpleList5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.view_c;
      // No cast is applied here, so any widget type under view_c passes; only its presence is
      // checked.
      View viewC = ViewBindings.findChildViewById(rootView, id);
      if (viewC == null) {
        break missingId;
      }

      id = R.id.view_c3;
      View viewC3 = ViewBindings.findChildViewById(rootView, id);
      if (viewC3 == null) {
        break missingId;
      }

      id = R.id.spinner_c;
      // Both spinners must be AppCompatSpinner or subclasses; a framework Spinner under these ids
      // would throw ClassCastException.
      AppCompatSpinner spinnerC = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerC == null) {
        break missingId;
      }

      id = R.id.spinner_b;
      AppCompatSpinner spinnerB = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerB == null) {
        break missingId;
      }

      id = R.id.tab_layout_mini;
      TabLayout tabLayoutMini = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMini == null) {
        break missingId;
      }

      id = R.id.prominence_text;
      TextView prominenceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prominenceText == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.payment_hedge;
      TextView paymentHedge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentHedge == null) {
        break missingId;
      }

      id = R.id.text_view_t_p_p;
      // AppCompatTextView is a TextView subclass, but the cast needs that exact class or a
      // subclass, not just any TextView.
      AppCompatTextView textViewTPP = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTPP == null) {
        break missingId;
      }

      id = R.id.text_view_t_p_p2;
      AppCompatTextView textViewTPP2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTPP2 == null) {
        break missingId;
      }

      id = R.id.app_text;
      TextView appText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.fit_sets_pdp_text;
      TextView fitSetsPdpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fitSetsPdpText == null) {
        break missingId;
      }

      id = R.id.show_recycler_text;
      TextView showRecyclerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showRecyclerText == null) {
        break missingId;
      }

      id = R.id.view;
      // Plain View lookup again: presence is required, type is not.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPagerA;
      // The last lookup. Reaching the return below means every id checked in this block was found.
      ViewPager2 viewPagerA = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerA == null) {
        break missingId;
      }

      // containerE5 appears twice, first as the root and again in its own slot, so getRoot() and
      // containerE5 give the same object. The two nested bindings go in place of their raw views.
      return new FragmentProductDetailDarkBinding(containerE5, lottieAnimationA,
          lottieAnimationA2, primaryButton, secondaryButton, btnB, appImageG2, composeA, containerB,
          containerC, containerD, containerD2, linearA, linearB3, containerE2, containerE3,
          containerE4, containerE5, containerE, btnA, frameA2, layoutAlertInfoB, containerA2,
          linearB, linearG3, layoutBridalHeaderErrorB, fragmentContainerA4, fragmentContainerA5,
          composeA2, appImageE2, imageE, binding_ratingSnippetPP, linearG, linearA2, secondaryText,
          toolbar, layoutNoDropYetErrorB, layoutOutOfStockErrorB, scrollA, binding_actionBarB, frameE2,
          fragmentContainerA3, promoB, viewPagerSizesE, rvA, rvB, rvC2, recycler, simpleList4,
          simpleList5, constraintLayout4, viewC, viewC3, spinnerC, spinnerB, tabLayoutMini,
          prominenceText, primaryText, paymentHedge, textViewTPP, textViewTPP2, appText, errorText,
          fitSetsPdpText, showRecyclerText, view, viewPagerA);
    }
    // Reached only through a break, with id holding the resource id of the first view not found.
    // getResourceName turns that id into its full resource name, with package, type and entry, so
    // the message names the entry, such as lottie_animation_a_2, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, which keeps every field of a returned
    // instance non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
