/*
 * Exposes the item_account_security_device layout's icon image and name, type and last-access
 * texts as typed fields. Each inflate path ends in bind, which looks up the four children in
 * order. When all are found it wraps them with the LinearLayout root; otherwise it throws a
 * NullPointerException naming the first missing id.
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

/** Binding of layout/item_account_security_device.xml. */
public final class ItemAccountSecurityDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to LinearLayout, so any other root type
   * raises ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imageIcon;

  @NonNull
  public final android.widget.TextView textName;

  @NonNull
  public final android.widget.TextView textType;

  @NonNull
  public final android.widget.TextView textLastAccess;

  private ItemAccountSecurityDeviceBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageIcon, @NonNull android.widget.TextView textName, @NonNull android.widget.TextView textType, @NonNull android.widget.TextView textLastAccess) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textName = textName;
    this.textType = textType;
    this.textLastAccess = textLastAccess;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSecurityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSecurityDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. The explicit addView below then
    // attaches it, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_account_security_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSecurityDeviceBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup sets id and breaks out, skipping the remaining lookups. If both textType and
    // textLastAccess are absent, only textType is reported.
    missingId: {
      android.widget.ImageView imageIcon = ViewBindings.findChildViewById(rootView, R.id.imageIcon);
      if (imageIcon == null) {
        id = R.id.imageIcon;
        break missingId;
      }
      android.widget.TextView textName = ViewBindings.findChildViewById(rootView, R.id.textName);
      if (textName == null) {
        id = R.id.textName;
        break missingId;
      }
      android.widget.TextView textType = ViewBindings.findChildViewById(rootView, R.id.textType);
      if (textType == null) {
        id = R.id.textType;
        break missingId;
      }
      android.widget.TextView textLastAccess = ViewBindings.findChildViewById(rootView, R.id.textLastAccess);
      if (textLastAccess == null) {
        id = R.id.textLastAccess;
        break missingId;
      }
      return new ItemAccountSecurityDeviceBinding((android.widget.LinearLayout) rootView, imageIcon, textName, textType, textLastAccess);
    }
    // getResourceName converts the numeric id to its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
