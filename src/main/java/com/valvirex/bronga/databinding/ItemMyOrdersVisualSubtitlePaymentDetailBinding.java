/*
 * Wraps a section heading row that holds a single TextView inside a LinearLayout root. Inflating
 * R.layout.item_my_orders_visual_subtitle_payment_detail and binding are separate steps that
 * inflate joins, so a caller with an already inflated view can go straight to bind.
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

/** Binding of layout/item_my_orders_visual_subtitle_payment_detail.xml. */
public final class ItemMyOrdersVisualSubtitlePaymentDetailBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textTitle;

  private ItemMyOrdersVisualSubtitlePaymentDetailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualSubtitlePaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualSubtitlePaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent.
    // Attaching afterwards keeps root pointing at the LinearLayout that bind needs.
    View root = inflater.inflate(R.layout.item_my_orders_visual_subtitle_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualSubtitlePaymentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null here means the layout lacks textTitle. The method then throws rather than returning
      // a holder with a null field.
      android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
      if (textTitle == null) {
        id = R.id.textTitle;
        break missingId;
      }
      return new ItemMyOrdersVisualSubtitlePaymentDetailBinding((android.widget.LinearLayout) rootView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
