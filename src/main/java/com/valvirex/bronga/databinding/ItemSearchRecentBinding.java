/*
 * Binds an inflated recent-search row: a LinearLayout root with a TextView for the term and an
 * ImageView for deletion. bind is the only factory, and it fails with a NullPointerException
 * naming the first id it cannot find.
 */
package com.valvirex.bronga.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A recent search row: the term and its delete icon.
 */
public final class ItemSearchRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSearchRecent;

  @NonNull
  public final ImageView imgDelete;

  private ItemSearchRecentBinding(@NonNull LinearLayout rootView, @NonNull TextView textSearchRecent, @NonNull ImageView imgDelete) {
    this.rootView = rootView;
    this.textSearchRecent = textSearchRecent;
    this.imgDelete = imgDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The textSearchRecent field is filled from the view with id textView_recentSearch, not an
      // id of the same name. A layout change to that id must keep this lookup in step, and a
      // missing view is reported as textView_recentSearch.
      id = R.id.textView_recentSearch;
      TextView textSearchRecent = ViewBindings.findChildViewById(rootView, id);
      if (textSearchRecent == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      return new ItemSearchRecentBinding((LinearLayout) rootView, textSearchRecent, imgDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
