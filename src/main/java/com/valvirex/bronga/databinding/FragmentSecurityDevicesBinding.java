/*
 * Binds a LinearLayout layout holding textDevicesTitle, a RecyclerView, a button and
 * textDevicesMessage. inflate creates the tree, and bind resolves the four children by id in a
 * fixed order, stopping at the first absent one and throwing with its resource name. The
 * constructor then stores the four views with the root.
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

/** Binding of layout/fragment_security_devices.xml. */
public final class FragmentSecurityDevicesBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textDevicesTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerDevices;

  @NonNull
  public final android.widget.Button buttonSignOutAllDevices;

  @NonNull
  public final android.widget.TextView textDevicesMessage;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * stored field refers to a view that was found.
   */
  private FragmentSecurityDevicesBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textDevicesTitle, @NonNull androidx.recyclerview.widget.RecyclerView recyclerDevices, @NonNull android.widget.Button buttonSignOutAllDevices, @NonNull android.widget.TextView textDevicesMessage) {
    this.rootView = rootView;
    this.textDevicesTitle = textDevicesTitle;
    this.recyclerDevices = recyclerDevices;
    this.buttonSignOutAllDevices = buttonSignOutAllDevices;
    this.textDevicesMessage = textDevicesMessage;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so bind receives the layout's own LinearLayout root; when
    // attachToParent is true, it is added to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_security_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Each null check sets id just before breaking, so after the block id always names the first
    // missing view. For example, with recyclerDevices absent, textDevicesTitle passes, id becomes
    // R.id.recyclerDevices, and the message names recyclerDevices.
    missingId: {
      // ViewBindings.findChildViewById searches below the root, not the root itself. Its generic
      // result is assigned straight to the declared type, so a view of another type fails here
      // with ClassCastException.
      android.widget.TextView textDevicesTitle = ViewBindings.findChildViewById(rootView, R.id.textDevicesTitle);
      if (textDevicesTitle == null) {
        id = R.id.textDevicesTitle;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView recyclerDevices = ViewBindings.findChildViewById(rootView, R.id.recyclerDevices);
      if (recyclerDevices == null) {
        id = R.id.recyclerDevices;
        break missingId;
      }
      android.widget.Button buttonSignOutAllDevices = ViewBindings.findChildViewById(rootView, R.id.buttonSignOutAllDevices);
      if (buttonSignOutAllDevices == null) {
        id = R.id.buttonSignOutAllDevices;
        break missingId;
      }
      android.widget.TextView textDevicesMessage = ViewBindings.findChildViewById(rootView, R.id.textDevicesMessage);
      if (textDevicesMessage == null) {
        id = R.id.textDevicesMessage;
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentSecurityDevicesBinding((android.widget.LinearLayout) rootView, textDevicesTitle, recyclerDevices, buttonSignOutAllDevices, textDevicesMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
