/*
 * Gives typed access to the views of the item_pickup_option_dark layout, with the same flow as the
 * light pickup row. The inflate methods create the tree and bind resolves seven required children
 * under a LinearLayout root, then returns an immutable holder for them. The seventh child here is
 * optionContainer rather than a location image, and it is typed only as View.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_pickup_option_dark. */
public final class ItemPdpPickupDarkBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one or binding fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textViewStoreName;

  @NonNull
  public final TextView textViewStoreSubtitle;

  @NonNull
  public final Group groupStoreSubtitle;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup; callers get
   * only View methods without casting.
   */
  @NonNull
  public final View optionContainer;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private ItemPdpPickupDarkBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewTitle, @NonNull TextView textViewSubtitle, @NonNull RadioButton radioButton, @NonNull TextView textViewStoreName, @NonNull TextView textViewStoreSubtitle, @NonNull Group groupStoreSubtitle, @NonNull View optionContainer) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.textViewSubtitle = textViewSubtitle;
    this.radioButton = radioButton;
    this.textViewStoreName = textViewStoreName;
    this.textViewStoreSubtitle = textViewStoreSubtitle;
    this.groupStoreSubtitle = groupStoreSubtitle;
    this.optionContainer = optionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not applied and the view stays
   * detached.
   */
  @NonNull
  public static ItemPdpPickupDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; the view is attached here only when
   * attachToParent is true, so bind always gets the inflated root rather than the parent. parent
   * must be non-null in that case.
   */
  @NonNull
  public static ItemPdpPickupDarkBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pickup_option_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdpPickupDarkBinding bind(@NonNull View rootView) {
    // Records the ID being looked up. After a break it names the view that failed, and that name
    // goes into the exception text.
    int id;
    // The block either returns a finished binding or breaks out on the first null lookup. Later
    // lookups are skipped, so only one missing ID is ever reported.
    missingId: {
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }
      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }
      id = R.id.textViewStoreName;
      TextView textViewStoreName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoreName == null) {
        break missingId;
      }
      id = R.id.textViewStoreSubtitle;
      TextView textViewStoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoreSubtitle == null) {
        break missingId;
      }
      id = R.id.groupStoreSubtitle;
      Group groupStoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (groupStoreSubtitle == null) {
        break missingId;
      }
      id = R.id.optionContainer;
      View optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }
      return new ItemPdpPickupDarkBinding((LinearLayout) rootView, textViewTitle, textViewSubtitle, radioButton, textViewStoreName, textViewStoreSubtitle, groupStoreSubtitle, optionContainer);
    }
    // Converts the numeric ID to its resource name. For example, a missing optionContainer gives a
    // message ending in "id/optionContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
