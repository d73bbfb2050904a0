/*
 * Binds a LinearLayout that holds a GapToolbar and a message TextView, so screen code can set the
 * toolbar and the text without lookups. Both inflate overloads route through bind. bind resolves
 * the toolbar first and then the text, and throws a NullPointerException naming the first missing
 * ID.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.toolbar.GapToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds view_product_detail_no_drop_ship_message. */
public final class ViewProductDetailNoDropShipMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic, so the lookup assigns straight to GapToolbar. A view of another
   * class under toolbar_no_drop_ship fails with ClassCastException at that assignment rather than
   * with the missing-ID error.
   */
  @NonNull
  public final GapToolbar toolbarNoDropShip;

  @NonNull
  public final TextView textNoDropShipMessage;

  private ViewProductDetailNoDropShipMessageBinding(@NonNull LinearLayout rootView,
      @NonNull GapToolbar toolbarNoDropShip, @NonNull TextView textNoDropShipMessage) {
    this.rootView = rootView;
    this.toolbarNoDropShip = toolbarNoDropShip;
    this.textNoDropShipMessage = textNoDropShipMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductDetailNoDropShipMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductDetailNoDropShipMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that only layout params come from parent. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_product_detail_no_drop_ship_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductDetailNoDropShipMessageBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If the toolbar is missing, the message names
    // toolbar_no_drop_ship even when the text is missing too, because the first break ends the
    // block.
    int id;
    missingId: {
      id = R.id.toolbar_no_drop_ship;
      GapToolbar toolbarNoDropShip = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNoDropShip == null) {
        break missingId;
      }
      id = R.id.text_no_drop_ship_message;
      TextView textNoDropShipMessage = ViewBindings.findChildViewById(rootView, id);
      if (textNoDropShipMessage == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewProductDetailNoDropShipMessageBinding((LinearLayout) rootView,
          toolbarNoDropShip, textNoDropShipMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
