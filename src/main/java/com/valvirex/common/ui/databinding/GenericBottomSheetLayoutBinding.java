/*
 * Wraps an inflated generic_bottom_sheet_layout tree with a ConstraintLayout root, a title
 * TextView, a ListView and a FrameLayout named content. Both inflate overloads pass through bind,
 * which requires all three children and builds the instance only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first ID not found.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds generic_bottom_sheet_layout.
 */
public final class GenericBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textBottomSheetTitle;

  @NonNull
  public final ListView listView;

  @NonNull
  public final FrameLayout content;

  private GenericBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textBottomSheetTitle, @NonNull ListView listView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.textBottomSheetTitle = textBottomSheetTitle;
    this.listView = listView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but not attached. The
    // attachToParent branch adds it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.generic_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is title, list, content, and id tracks the lookup in progress so the shared error
    // path can report it. For example, a missing listView yields its resource name, and content is
    // not searched.
    missingId: {
      id = R.id.textBottomSheetTitle;
      TextView textBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new GenericBottomSheetLayoutBinding((ConstraintLayout) rootView, textBottomSheetTitle, listView, content);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
