/*
 * Binds the customer service layout, whose ConstraintLayout root holds a contact area, a topic
 * list inside a scroll view, a toolbar and a phone label. The inflate overloads inflate
 * fragment_customer_service detached and pass the root to bind. bind finds five children by id in
 * order and throws naming the first one missing. helpLayout is not looked up; it is set to the
 * root itself.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.toolbar.GapToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contactLayout;

  /**
   * Holds the same object as getRoot, because bind assigns the root view here instead of a child
   * found by id.
   */
  @NonNull
  public final ConstraintLayout helpLayout;

  @NonNull
  public final RecyclerView topicList;

  /**
   * Filled from the customer_service_scroll id, not scroll_view, so renames must keep this
   * pairing.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final GapToolbar toolbar;

  @NonNull
  public final TextView phoneText;

  private FragmentCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contactLayout, @NonNull ConstraintLayout helpLayout,
      @NonNull RecyclerView topicList, @NonNull NestedScrollView scrollView,
      @NonNull GapToolbar toolbar, @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.contactLayout = contactLayout;
    this.helpLayout = helpLayout;
    this.topicList = topicList;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's root as the returned view, which bind
    // needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // A failed lookup breaks out with id set to the missing view; for example, if phone_text is
    // absent, the throw reports R.id.phone_text after the first four children were found.
    missingId: {
      id = R.id.contact_layout;
      ConstraintLayout contactLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly. A root that is not a
      // ConstraintLayout fails at this line with ClassCastException.
      ConstraintLayout helpLayout = (ConstraintLayout) rootView;

      id = R.id.topic_list;
      RecyclerView topicList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.customer_service_scroll;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = (GapToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      return new FragmentCustomerServiceBinding((ConstraintLayout) rootView, contactLayout,
          helpLayout, topicList, scrollView, toolbar, phoneText);
    }
    // Resolves the numeric id to its full resource name so the exception message names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
