/*
 * Binds a LinearLayout holding an out-of-stock message and a keep-shopping button, so callers can
 * set the text and attach a click listener directly. inflate builds and optionally attaches the
 * view before bind checks both children. bind throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds view_product_detail_out_of_stock. */
public final class ViewProductDetailOutOfStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOutOfStockMessage;

  /**
   * Typed as Button, so a view under button_out_of_stock_keep_shopping that is not a Button fails
   * with ClassCastException at the lookup.
   */
  @NonNull
  public final Button buttonOutOfStockKeepShopping;

  private ViewProductDetailOutOfStockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textOutOfStockMessage, @NonNull Button buttonOutOfStockKeepShopping) {
    this.rootView = rootView;
    this.textOutOfStockMessage = textOutOfStockMessage;
    this.buttonOutOfStockKeepShopping = buttonOutOfStockKeepShopping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductDetailOutOfStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductDetailOutOfStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.view_product_detail_out_of_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductDetailOutOfStockBinding bind(@NonNull View rootView) {
    int id;
    // The message text is looked up before the button. With both absent, the error names
    // text_out_of_stock_message.
    missingId: {
      id = R.id.text_out_of_stock_message;
      TextView textOutOfStockMessage = ViewBindings.findChildViewById(rootView, id);
      if (textOutOfStockMessage == null) {
        break missingId;
      }
      id = R.id.button_out_of_stock_keep_shopping;
      Button buttonOutOfStockKeepShopping = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutOfStockKeepShopping == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewProductDetailOutOfStockBinding((LinearLayout) rootView, textOutOfStockMessage,
          buttonOutOfStockKeepShopping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
