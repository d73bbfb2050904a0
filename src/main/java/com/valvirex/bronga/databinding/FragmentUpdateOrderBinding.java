/*
 * Inflates or wraps the fragment_update_order layout and exposes its title text, progress bar,
 * list and confirm and cancel buttons as typed final fields. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order and builds the holder only when all five are
 * present. Otherwise it throws a NullPointerException naming the first absent id. The holder keeps
 * no state beyond these references.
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

/** Binding of layout/fragment_update_order.xml. */
public final class FragmentUpdateOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.ProgressBar progressUpdateOrder;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.Button buttonConfirm;

  @NonNull
  public final android.widget.Button buttonCancel;

  private FragmentUpdateOrderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textTitle, @NonNull android.widget.ProgressBar progressUpdateOrder, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.Button buttonConfirm, @NonNull android.widget.Button buttonCancel) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.progressUpdateOrder = progressUpdateOrder;
    this.recyclerView = recyclerView;
    this.buttonConfirm = buttonConfirm;
    this.buttonCancel = buttonCancel;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // instead of the layout root. The parent still supplies layout params, and attaching is done
    // by hand below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_update_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and leaves the block, so later lookups are skipped. For
    // example, a layout lacking recyclerView reports that id even if buttonConfirm is also absent.
    missingId: {
      android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
      if (textTitle == null) {
        id = R.id.textTitle;
        break missingId;
      }
      android.widget.ProgressBar progressUpdateOrder = ViewBindings.findChildViewById(rootView, R.id.progressUpdateOrder);
      if (progressUpdateOrder == null) {
        id = R.id.progressUpdateOrder;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }
      android.widget.Button buttonConfirm = ViewBindings.findChildViewById(rootView, R.id.buttonConfirm);
      if (buttonConfirm == null) {
        id = R.id.buttonConfirm;
        break missingId;
      }
      android.widget.Button buttonCancel = ViewBindings.findChildViewById(rootView, R.id.buttonCancel);
      if (buttonCancel == null) {
        id = R.id.buttonCancel;
        break missingId;
      }
      return new FragmentUpdateOrderBinding((android.widget.LinearLayout) rootView, textTitle, progressUpdateOrder, recyclerView, buttonConfirm, buttonCancel);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
