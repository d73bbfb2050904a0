/*
 * Wraps one footer row with a LinearLayout root and exposes its single TextView, so callers can
 * set the text without searching the view tree. Both inflate overloads build the views from
 * R.layout.item_my_orders_footer and hand the root to bind. bind looks up textFooter and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/item_my_orders_footer.xml. */
public final class ItemMyOrdersFooterBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textFooter;

  private ItemMyOrdersFooterBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textFooter) {
    this.rootView = rootView;
    this.textFooter = textFooter;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params that suit that parent;
   * attaching happens separately below. A null parent with attachToParent true throws on addView.
   */
  @NonNull
  public static ItemMyOrdersFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_orders_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersFooterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the shared error path, with
    // id already set.
    missingId: {
      android.widget.TextView textFooter = ViewBindings.findChildViewById(rootView, R.id.textFooter);
      if (textFooter == null) {
        id = R.id.textFooter;
        break missingId;
      }
      return new ItemMyOrdersFooterBinding((android.widget.LinearLayout) rootView, textFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
