/*
 * Resolves the four children of a chooser row once and exposes them as final fields, so callers
 * can set text and check state without searching the tree again. Rows come either from inflate,
 * which inflates the layout and then calls bind, or from bind on a view inflated elsewhere. Both
 * paths end in the private constructor, which bind reaches only after every lookup returned
 * non-null.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.item_chooser_list_unchecked_item: an unchecked option of a chooser list: its radio button and three lines of text.
 */
public final class ItemChooserListUncheckedItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to ConstraintLayout, so the layout file must
   * keep that root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textFooter;

  private ItemChooserListUncheckedItemBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton radioButton, @NonNull TextView textHeader, @NonNull TextView textDescription, @NonNull TextView textFooter) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textHeader = textHeader;
    this.textDescription = textDescription;
    this.textFooter = textFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, so the root's layout_ attributes have no
   * parent to be resolved against.
   */
  @NonNull
  public static ItemChooserListUncheckedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false and uses the parent only for layout parameters; the view
   * is added here when attachToParent is true, which needs a non-null parent or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemChooserListUncheckedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chooser_list_unchecked_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four lookups run in the order radioButton, textHeader, textDescription, textFooter. A null
   * result breaks out of the labelled block, so the return is skipped and the failing id is
   * reported.
   */
  @NonNull
  public static ItemChooserListUncheckedItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so an early exit reports the first missing view.
    int id;
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textFooter;
      TextView textFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      return new ItemChooserListUncheckedItemBinding((ConstraintLayout) rootView, radioButton, textHeader, textDescription, textFooter);
    }
    // Converts the id to its resource name for the message; this runs only after a break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
