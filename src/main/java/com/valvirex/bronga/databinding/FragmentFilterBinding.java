/*
 * Binds the views of the fragment_filter layout to typed fields, among them two recycler views, a
 * tab layout, a view pager and four plain separator views. The inflate overloads build the tree
 * and call bind. bind looks up all twelve children by id in a fixed order and builds the binding
 * only when every lookup succeeds. The first missing view makes it throw a NullPointerException
 * naming that id. No nested bindings are used, so each field holds the view found under its id
 * directly.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;
import com.valvirex.bronga.presentation.utils.custom.ExtendedViewPager;
import com.valvirex.common.ui.toolbar.GapToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Found under R.id.filter_button, not under an id matching this field's name.
   */
  @NonNull
  public final Button button;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references without
   * holding them as children.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final GapToolbar toolbar;

  @NonNull
  public final ExtendedViewPager viewPager;

  /**
   * Typed only as View, so any widget class under this id satisfies the lookup with no narrower
   * cast that could fail.
   */
  @NonNull
  public final View separatorFirst;

  @NonNull
  public final View separatorSecond;

  @NonNull
  public final View separatorThird;

  @NonNull
  public final View separatorFourth;

  /**
   * Only bind calls this, after all twelve lookups have returned non-null views.
   */
  private FragmentFilterBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button button,
      @NonNull Group group, @NonNull RecyclerView firstRecyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull TabLayout tabLayout,
      @NonNull TextView textView, @NonNull GapToolbar toolbar, @NonNull ExtendedViewPager viewPager,
      @NonNull View separatorFirst, @NonNull View separatorSecond, @NonNull View separatorThird,
      @NonNull View separatorFourth) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.group = group;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.separatorFirst = separatorFirst;
    this.separatorSecond = separatorSecond;
    this.separatorThird = separatorThird;
    this.separatorFourth = separatorFourth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, and parent only supplies layout params; adding
    // the root by hand when attachToParent is true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labelled block: a null lookup breaks out with id still set to the failed view's id. For
    // example, if every view up to tabLayout is found but textView is not, id is R.id.textView at
    // the throw.
    missingId: {
      id = R.id.filter_button;
      // findChildViewById searches only below rootView and infers its type from the target, so a
      // view of another class under this id throws ClassCastException here rather than the
      // missing-view exception.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.firstRecyclerView;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.secondRecyclerView;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ExtendedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.separatorFirst;
      View separatorFirst = ViewBindings.findChildViewById(rootView, id);
      if (separatorFirst == null) {
        break missingId;
      }

      id = R.id.separatorSecond;
      View separatorSecond = ViewBindings.findChildViewById(rootView, id);
      if (separatorSecond == null) {
        break missingId;
      }

      id = R.id.separatorThird;
      View separatorThird = ViewBindings.findChildViewById(rootView, id);
      if (separatorThird == null) {
        break missingId;
      }

      id = R.id.separatorFourth;
      View separatorFourth = ViewBindings.findChildViewById(rootView, id);
      if (separatorFourth == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentFilterBinding((ConstraintLayout) rootView, button, group,
          firstRecyclerView, secondRecyclerView, tabLayout, textView, toolbar, viewPager,
          separatorFirst, separatorSecond, separatorThird, separatorFourth);
    }
    // Converts the failed numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
