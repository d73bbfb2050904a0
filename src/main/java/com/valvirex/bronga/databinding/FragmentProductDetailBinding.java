/*
 * Collects the views of the fragment_product_detail layout into one object of typed, final fields,
 * so screen code reaches each widget through a field instead of searching the tree itself. inflate
 * and inflateAttached build the view tree with a LayoutInflater and hand its root to bind, while
 * code that already has an inflated root can call bind directly. bind looks up each expected child
 * id in a fixed order and either builds the instance or throws a NullPointerException naming the
 * first id it could not find. Three of the children are wrapped in binding classes of their own,
 * and the root ConstraintLayout is exposed both by getRoot and by the constraintLayout7 field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.valvirex.bronga.R;
import com.valvirex.bronga.common.prominence.PromoProminenceBanner;
import com.valvirex.bronga.presentation.home.browse.pdps.view.ProductDetailNoDropShipItem;
import com.valvirex.bronga.presentation.home.browse.pdps.view.ProductDetailOutOfStock;
import com.valvirex.bronga.presentation.home.shared.view.AfterpayCopyView;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the view references set once in the private constructor, so an instance is
 * only as valid as the view tree it was bound to; keeping it after that tree is discarded keeps
 * every referenced view reachable.
 */
public final class FragmentProductDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it receives, so the top element of the
   * layout must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AfterpayCopyView afterpayCopyView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final AppCompatTextView appCompatTextView1;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  /**
   * A binding object rather than a view: bind finds the child view at its id and passes it to
   * ActionBarProductDetailBinding.bind, so views inside that child are reached through this
   * object's own fields.
   */
  @NonNull
  public final ActionBarProductDetailBinding actionBarBinding;

  @NonNull
  public final ComposeView composeView1;

  @NonNull
  public final ComposeView composeView2;

  @NonNull
  public final ComposeView composeView3;

  @NonNull
  public final ComposeView composeView4;

  @NonNull
  public final ComposeView composeView5;

  @NonNull
  public final ComposeView composeView6;

  @NonNull
  public final ComposeView composeView7;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  /**
   * Not found by id: bind assigns the cast root view here, so this field and rootView refer to the
   * same ConstraintLayout, and changes made through either show up on getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final DropDownMessageView dropDownMessageView;

  @NonNull
  public final FragmentContainerView fragmentContainerView1;

  @NonNull
  public final FragmentContainerView fragmentContainerView2;

  @NonNull
  public final FragmentContainerView fragmentContainerView3;

  @NonNull
  public final FragmentContainerView fragmentContainerView4;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imageView;

  /**
   * Built the same way as actionBarBinding, from the child view found at its id and passed to
   * LayoutContainerReviewsOptionBinding.bind.
   */
  @NonNull
  public final LayoutContainerReviewsOptionBinding reviewsOptionBinding;

  /**
   * Also a nested binding, produced by LayoutProductRatingSnippetBinding.bind from the child view
   * at its id.
   */
  @NonNull
  public final LayoutProductRatingSnippetBinding ratingSnippetBinding;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final LottieAnimationView lottieProgressView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProductDetailNoDropShipItem noDropShipItem;

  @NonNull
  public final ProductDetailOutOfStock outOfStockItem;

  @NonNull
  public final PromoProminenceBanner promoProminenceBanner;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final RecyclerView recyclerView4;

  @NonNull
  public final RecyclerView recyclerView5;

  @NonNull
  public final RecyclerView recyclerView6;

  @NonNull
  public final RecyclerView recyclerView7;

  /**
   * The separator fields are declared as plain View, so their lookups accept any view class at
   * those ids, unlike the typed fields whose lookups cast to a narrower class.
   */
  @NonNull
  public final View separatorView1;

  @NonNull
  public final View separatorView2;

  @NonNull
  public final View separatorView3;

  @NonNull
  public final View separatorView4;

  @NonNull
  public final View separatorView5;

  @NonNull
  public final View separatorView6;

  @NonNull
  public final View separatorView7;

  @NonNull
  public final View separatorView8;

  @NonNull
  public final View separatorView9;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Typed as the AppCompat Toolbar, so the view at its id must be that class or a subclass; any
   * other toolbar class would fail the implicit cast in bind with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance and every view argument comes from a
   * lookup that was checked for null. The parameters are positional and many share a type, so the
   * argument list at the end of bind must keep exactly this order: swapping two TextView
   * arguments, for example, still compiles but binds each field to the other's view.
   */
  private FragmentProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AfterpayCopyView afterpayCopyView, @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatSpinner spinner,
      @NonNull AppCompatTextView appCompatTextView1, @NonNull AppCompatTextView appCompatTextView2,
      @NonNull ActionBarProductDetailBinding actionBarBinding,
      @NonNull ComposeView composeView1, @NonNull ComposeView composeView2,
      @NonNull ComposeView composeView3, @NonNull ComposeView composeView4,
      @NonNull ComposeView composeView5, @NonNull ComposeView composeView6,
      @NonNull ComposeView composeView7, @NonNull ConstraintLayout constraintLayout1,
      @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout constraintLayout8,
      @NonNull ConstraintLayout constraintLayout9, @NonNull DropDownMessageView dropDownMessageView,
      @NonNull FragmentContainerView fragmentContainerView1,
      @NonNull FragmentContainerView fragmentContainerView2,
      @NonNull FragmentContainerView fragmentContainerView3,
      @NonNull FragmentContainerView fragmentContainerView4, @NonNull FrameLayout frameLayout1,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView,
      @NonNull LayoutContainerReviewsOptionBinding reviewsOptionBinding,
      @NonNull LayoutProductRatingSnippetBinding ratingSnippetBinding,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull LottieAnimationView lottieProgressView, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout12, @NonNull LinearLayout linearLayout13,
      @NonNull LinearLayout linearLayout14, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8,
      @NonNull LinearLayout linearLayout9, @NonNull MaterialButton materialButton,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull ProductDetailNoDropShipItem noDropShipItem,
      @NonNull ProductDetailOutOfStock outOfStockItem,
      @NonNull PromoProminenceBanner promoProminenceBanner, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView3,
      @NonNull RecyclerView recyclerView4, @NonNull RecyclerView recyclerView5,
      @NonNull RecyclerView recyclerView6, @NonNull RecyclerView recyclerView7,
      @NonNull View separatorView1, @NonNull View separatorView2, @NonNull View separatorView3,
      @NonNull View separatorView4, @NonNull View separatorView5, @NonNull View separatorView6,
      @NonNull View separatorView7, @NonNull View separatorView8, @NonNull View separatorView9,
      @NonNull TextView textView1, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull Toolbar toolbar) {
    // Plain assignments with no null checks; the @NonNull annotations have no runtime effect and
    // the constructor relies on bind having checked each view before calling here.
    this.rootView = rootView;
    this.afterpayCopyView = afterpayCopyView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView2 = appCompatImageView2;
    this.spinner = spinner;
    this.appCompatTextView1 = appCompatTextView1;
    this.appCompatTextView2 = appCompatTextView2;
    this.actionBarBinding = actionBarBinding;
    this.composeView1 = composeView1;
    this.composeView2 = composeView2;
    this.composeView3 = composeView3;
    this.composeView4 = composeView4;
    this.composeView5 = composeView5;
    this.composeView6 = composeView6;
    this.composeView7 = composeView7;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.dropDownMessageView = dropDownMessageView;
    this.fragmentContainerView1 = fragmentContainerView1;
    this.fragmentContainerView2 = fragmentContainerView2;
    this.fragmentContainerView3 = fragmentContainerView3;
    this.fragmentContainerView4 = fragmentContainerView4;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.imageView = imageView;
    this.reviewsOptionBinding = reviewsOptionBinding;
    this.ratingSnippetBinding = ratingSnippetBinding;
    this.lottieAnimationView = lottieAnimationView;
    this.lottieProgressView = lottieProgressView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.materialButton = materialButton;
    this.nestedScrollView = nestedScrollView;
    this.noDropShipItem = noDropShipItem;
    this.outOfStockItem = outOfStockItem;
    this.promoProminenceBanner = promoProminenceBanner;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.recyclerView4 = recyclerView4;
    this.recyclerView5 = recyclerView5;
    this.recyclerView6 = recyclerView6;
    this.recyclerView7 = recyclerView7;
    this.separatorView1 = separatorView1;
    this.separatorView2 = separatorView2;
    this.separatorView3 = separatorView3;
    this.separatorView4 = separatorView4;
    this.separatorView5 = separatorView5;
    this.separatorView6 = separatorView6;
    this.separatorView7 = separatorView7;
    this.separatorView8 = separatorView8;
    this.separatorView9 = separatorView9;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as constraintLayout7, which is the view bind received.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout_width and layout_height attributes are not
   * turned into LayoutParams; a container that later adds the returned root applies its own
   * default params.
   */
  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateAttached with no parent and attached false, so the returned root is not
    // attached anywhere.
    return inflateAttached(inflater, null, false);
  }

  /**
   * attached may only be true with a non-null parent, because the parent is dereferenced to add
   * the root; with attached false the parent may be null.
   */
  @NonNull
  public static FragmentProductDetailBinding inflateAttached(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attached) {
    // Always passes false here even when attached is true: with true, LayoutInflater returns the
    // parent rather than the new root, and bind would then search the parent and cast it to
    // ConstraintLayout. Passing the parent still lets the inflater build LayoutParams for the root
    // from that parent.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    // Attaching by hand afterwards keeps root pointing at the inflated layout; for example, with
    // attached true and a FrameLayout parent, the new ConstraintLayout is added as that
    // FrameLayout's last child and is also the view bind receives.
    if (attached) {parent.addView(root);}
    // When attached is true the root is already in the parent at this point, so if bind throws for
    // a missing id the inflated view stays in the parent with no binding returned.
    return bind(root);
  }

  /**
   * Walks a fixed list of child ids and either returns a fully populated binding or throws; it
   * never returns null. It works on any view whose tree holds the expected ids with the expected
   * classes and whose top is a ConstraintLayout.
   */
  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the code after the block turns into a resource name.
    int id;
    // Each failed lookup breaks out of this block, and only the return at its end skips the throw
    // that follows, so adding a view means adding both a lookup with its own break and the
    // matching constructor argument.
    missingId: {
      // Every step first stores the id, then looks it up; setting id before the call is what lets
      // the message report this id when the result is null. The ids rise in value from here to the
      // last lookup, so when several views are missing the one with the smallest id is reported
      // and the rest stay unreported until it is restored.
      id = 2131362190;
      // findChildViewById returns null rather than throwing when no descendant has the id, and its
      // result is cast to the declared local type, so a view of the wrong class fails with
      // ClassCastException instead of reaching the null check.
      AfterpayCopyView afterpayCopyView = ViewBindings.findChildViewById(rootView, id);
      if (afterpayCopyView == null) {
        break missingId;
      }

      id = 2131362215;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362220;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = 2131362221;
      LottieAnimationView lottieProgressView = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgressView == null) {
        break missingId;
      }

      id = 2131362352;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = 2131362360;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = 2131362512;
      // Four ComposeView lookups in a row; only the view objects are found here, and no content is
      // set on them in this class.
      ComposeView composeView1 = ViewBindings.findChildViewById(rootView, id);
      if (composeView1 == null) {
        break missingId;
      }

      id = 2131362513;
      ComposeView composeView2 = ViewBindings.findChildViewById(rootView, id);
      if (composeView2 == null) {
        break missingId;
      }

      id = 2131362514;
      ComposeView composeView3 = ViewBindings.findChildViewById(rootView, id);
      if (composeView3 == null) {
        break missingId;
      }

      id = 2131362515;
      ComposeView composeView4 = ViewBindings.findChildViewById(rootView, id);
      if (composeView4 == null) {
        break missingId;
      }

      id = 2131362635;
      // Field numbers follow no lookup order: if textView1 (id 2131362635) and textView2 (id
      // 2131363207) were both missing, the message would name textView1's id, because its check
      // comes first.
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131362750;
      ComposeView composeView5 = ViewBindings.findChildViewById(rootView, id);
      if (composeView5 == null) {
        break missingId;
      }

      id = 2131362785;
      // The numbered ConstraintLayout fields are separate children found by id, except
      // constraintLayout7, which is taken from the root itself.
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = 2131362793;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131362795;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131362806;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131362811;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131362812;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131362813;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131362814;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = 2131362817;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = 2131362821;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = 2131362826;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      // The root layout is also exposed through its own field.
      ConstraintLayout constraintLayout7 = (ConstraintLayout) rootView;

      // Reaching this lookup means the root cast just above succeeded; if the received view were
      // not a ConstraintLayout, that cast would throw ClassCastException after the earlier lookups
      // but before any later one.
      id = 2131362839;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = 2131362843;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = 2131362848;
      // Found as a plain View because it is not stored directly; it is only handed to the nested
      // binding below.
      View viewreviewsOptionBinding = ViewBindings.findChildViewById(rootView, id);
      if (viewreviewsOptionBinding == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a real view; any
      // failure inside it comes from that class, not from the missingId path here.
      LayoutContainerReviewsOptionBinding reviewsOptionBinding = LayoutContainerReviewsOptionBinding.bind(viewreviewsOptionBinding);

      id = 2131362856;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = 2131362858;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = 2131362860;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = 2131362872;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = 2131362999;
      DropDownMessageView dropDownMessageView = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMessageView == null) {
        break missingId;
      }

      id = 2131363098;
      // Only the container view is found; which fragment, if any, it hosts is not decided here.
      FragmentContainerView fragmentContainerView1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView1 == null) {
        break missingId;
      }

      id = 2131363207;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131363260;
      FragmentContainerView fragmentContainerView2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView2 == null) {
        break missingId;
      }

      id = 2131363261;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = 2131363262;
      ComposeView composeView6 = ViewBindings.findChildViewById(rootView, id);
      if (composeView6 == null) {
        break missingId;
      }

      id = 2131363320;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = 2131363403;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = 2131363623;
      // Same pattern as the reviews option child: looked up as a View, null-checked, then wrapped
      // in its own binding.
      View viewratingSnippetBinding = ViewBindings.findChildViewById(rootView, id);
      if (viewratingSnippetBinding == null) {
        break missingId;
      }
      LayoutProductRatingSnippetBinding ratingSnippetBinding = LayoutProductRatingSnippetBinding.bind(viewratingSnippetBinding);

      id = 2131363651;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = 2131363653;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = 2131363998;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364014;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364055;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = 2131364056;
      FragmentContainerView fragmentContainerView3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView3 == null) {
        break missingId;
      }

      id = 2131364095;
      ComposeView composeView7 = ViewBindings.findChildViewById(rootView, id);
      if (composeView7 == null) {
        break missingId;
      }

      id = 2131364098;
      // These two custom view classes are looked up and cast like platform widgets; bind calls
      // none of their methods.
      ProductDetailNoDropShipItem noDropShipItem = ViewBindings.findChildViewById(rootView, id);
      if (noDropShipItem == null) {
        break missingId;
      }

      id = 2131364099;
      ProductDetailOutOfStock outOfStockItem = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockItem == null) {
        break missingId;
      }

      id = 2131364100;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = 2131364102;
      // Third nested child, handled like the other two; its wrapped binding becomes the
      // actionBarBinding field.
      View viewactionBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (viewactionBarBinding == null) {
        break missingId;
      }
      ActionBarProductDetailBinding actionBarBinding = ActionBarProductDetailBinding.bind(viewactionBarBinding);

      id = 2131364111;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = 2131364112;
      FragmentContainerView fragmentContainerView4 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView4 == null) {
        break missingId;
      }

      id = 2131364144;
      PromoProminenceBanner promoProminenceBanner = ViewBindings.findChildViewById(rootView, id);
      if (promoProminenceBanner == null) {
        break missingId;
      }

      id = 2131364224;
      // Seven RecyclerView lookups follow; each view is returned without an adapter or layout
      // manager being set here.
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = 2131364226;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = 2131364232;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = 2131364236;
      RecyclerView recyclerView4 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView4 == null) {
        break missingId;
      }

      id = 2131364240;
      RecyclerView recyclerView5 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView5 == null) {
        break missingId;
      }

      id = 2131364257;
      RecyclerView recyclerView6 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView6 == null) {
        break missingId;
      }

      id = 2131364258;
      RecyclerView recyclerView7 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView7 == null) {
        break missingId;
      }

      id = 2131364347;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = 2131364429;
      // Separators are looked up as View, so only a missing id, not a different widget class, can
      // fail these nine checks.
      View separatorView1 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView1 == null) {
        break missingId;
      }

      id = 2131364431;
      View separatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView2 == null) {
        break missingId;
      }

      id = 2131364432;
      View separatorView3 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView3 == null) {
        break missingId;
      }

      id = 2131364433;
      View separatorView4 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView4 == null) {
        break missingId;
      }

      id = 2131364434;
      View separatorView5 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView5 == null) {
        break missingId;
      }

      id = 2131364435;
      View separatorView6 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView6 == null) {
        break missingId;
      }

      id = 2131364440;
      View separatorView7 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView7 == null) {
        break missingId;
      }

      id = 2131364488;
      View separatorView8 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView8 == null) {
        break missingId;
      }

      id = 2131364513;
      View separatorView9 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView9 == null) {
        break missingId;
      }

      id = 2131364531;
      // The view at this id must be an AppCompatSpinner or a subclass; a platform Spinner that is
      // not one would fail the cast.
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = 2131364568;
      LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = 2131364796;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364891;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131364905;
      // The two AppCompatTextView fields require that class or a subclass at these ids, a narrower
      // check than the TextView fields around them.
      AppCompatTextView appCompatTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView1 == null) {
        break missingId;
      }

      id = 2131364906;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = 2131365077;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131365456;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131365460;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131365461;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131365462;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131365463;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131365468;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131365469;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131365495;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131365499;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131365502;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = 2131365526;
      // Last lookup; getting past it means every required id exists and each found view has the
      // expected class.
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, which follows the
      // field declarations rather than the order of the lookups above. The root is cast again
      // here, which cannot fail because the same cast already succeeded earlier in the block.
      return new FragmentProductDetailBinding((ConstraintLayout) rootView, afterpayCopyView,
          appCompatImageView, appCompatImageView2, spinner, appCompatTextView1, appCompatTextView2,
          actionBarBinding, composeView1, composeView2, composeView3, composeView4, composeView5,
          composeView6, composeView7, constraintLayout1, constraintLayout10, constraintLayout2,
          constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6,
          constraintLayout7, constraintLayout8, constraintLayout9, dropDownMessageView,
          fragmentContainerView1, fragmentContainerView2, fragmentContainerView3,
          fragmentContainerView4, frameLayout1, frameLayout2, imageView, reviewsOptionBinding,
          ratingSnippetBinding, lottieAnimationView, lottieProgressView, linearLayout1,
          linearLayout10, linearLayout11, linearLayout12, linearLayout13, linearLayout14,
          linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6,
          linearLayout7, linearLayout8, linearLayout9, materialButton, nestedScrollView,
          noDropShipItem, outOfStockItem, promoProminenceBanner, recyclerView1, recyclerView2,
          recyclerView3, recyclerView4, recyclerView5, recyclerView6, recyclerView7, separatorView1,
          separatorView2, separatorView3, separatorView4, separatorView5, separatorView6,
          separatorView7, separatorView8, separatorView9, textView1, textView10, textView11,
          textView12, textView13, textView14, textView15, textView16, textView17, textView2,
          textView3, textView4, textView5, textView6, textView7, textView8, textView9, toolbar);
    }
    // Reached only through a break, so id holds the failing lookup's id; getResourceName turns it
    // into the package:type/entry form, which is easier to match against the layout than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never get a partly bound
    // object; the message ends with the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
