/*
 * Wraps the item_accelerated_gift_message layout, holding its header text, button and message text
 * as typed fields. inflate creates the view tree and hands it to bind. bind fetches the three
 * children by id, throws a NullPointerException naming the first one absent, and casts each to its
 * widget type before calling the private constructor.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_accelerated_gift_message.xml. */
public final class ItemAcceleratedGiftMessageBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView textGiftMessageHeader;

  @NonNull
  public final android.widget.Button buttonGiftMessage;

  @NonNull
  public final android.widget.TextView textGiftMessage;

  private ItemAcceleratedGiftMessageBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView textGiftMessageHeader, @NonNull android.widget.Button buttonGiftMessage, @NonNull android.widget.TextView textGiftMessage) {
    this.rootView = rootView;
    this.textGiftMessageHeader = textGiftMessageHeader;
    this.buttonGiftMessage = buttonGiftMessage;
    this.textGiftMessage = textGiftMessage;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcceleratedGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcceleratedGiftMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. Attaching to
    // parent happens afterwards and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_accelerated_gift_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcceleratedGiftMessageBinding bind(@NonNull View rootView) {
    // findViewById also matches rootView itself and returns a plain View. The casts in the
    // constructor call below therefore raise ClassCastException if an id belongs to a widget of
    // another type.
    View textGiftMessageHeader = rootView.findViewById(R.id.textGiftMessageHeader);
    if (textGiftMessageHeader == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textGiftMessageHeader));
    }
    View buttonGiftMessage = rootView.findViewById(R.id.buttonGiftMessage);
    if (buttonGiftMessage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonGiftMessage));
    }
    View textGiftMessage = rootView.findViewById(R.id.textGiftMessage);
    if (textGiftMessage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textGiftMessage));
    }
    // Reached only when all three lookups succeeded. The root must be a ConstraintLayout or the
    // cast fails.
    return new ItemAcceleratedGiftMessageBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.widget.TextView) textGiftMessageHeader, (android.widget.Button) buttonGiftMessage, (android.widget.TextView) textGiftMessage);
  }
}
