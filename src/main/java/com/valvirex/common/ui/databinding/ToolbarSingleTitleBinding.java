/*
 * Wraps an inflated toolbar_single_title layout whose root is a TextView, exposing it both through
 * getRoot and as toolbarTitle. bind does no child lookup; it casts the root to TextView for both
 * fields.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds toolbar_single_title.
 */
public final class ToolbarSingleTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarSingleTitleBinding(@NonNull TextView rootView, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSingleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSingleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_single_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSingleTitleBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // toolbarTitle is the root itself, so both fields refer to the same TextView. A root of
    // another type throws ClassCastException here.
    TextView toolbarTitle = (TextView) rootView;

    return new ToolbarSingleTitleBinding((TextView) rootView, toolbarTitle);
  }
}
