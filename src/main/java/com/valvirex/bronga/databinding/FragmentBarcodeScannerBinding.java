/*
 * Gives typed access to a ConstraintLayout layout with eight required children: a nested collapsed
 * layout, a drop-down message, a check box, an image icon, a frame layout, a SurfaceView, a
 * GapToolbar and a BarcodeScanRectangle. bind resolves the children in a fixed order and stops at
 * the first missing one. The collapsed child is wrapped in its own BarcodeScannerCollapsedBinding
 * rather than kept as a plain view. The two inflate entry points differ only in whether a parent
 * is passed and attached.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.libraries.animatedviews.BarcodeScanRectangle;
import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.DropDownMessageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a child binding built from the included view, so the included layout's own
   * children are reached through this object.
   */
  @NonNull
  public final BarcodeScannerCollapsedBinding collapsedView;

  @NonNull
  public final DropDownMessageView messageView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final GapToolbar toolbar;

  @NonNull
  public final BarcodeScanRectangle scanRectangle;

  private FragmentBarcodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarcodeScannerCollapsedBinding collapsedView,
      @NonNull DropDownMessageView messageView, @NonNull CheckBox checkBox,
      @NonNull AppCompatImageView iconView, @NonNull FrameLayout frameLayout,
      @NonNull SurfaceView surfaceView, @NonNull GapToolbar toolbar,
      @NonNull BarcodeScanRectangle scanRectangle) {
    this.rootView = rootView;
    this.collapsedView = collapsedView;
    this.messageView = messageView;
    this.checkBox = checkBox;
    this.iconView = iconView;
    this.frameLayout = frameLayout;
    this.surfaceView = surfaceView;
    this.toolbar = toolbar;
    this.scanRectangle = scanRectangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeScannerBinding inflateView(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives this layout's root. Attaching happens
    // separately below, and only when requested.
    View root = inflater.inflate(2131558624, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the flag check below never touches the
    // missing parent.
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeScannerBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      // The included layout is first found as a plain View. Its null check has to come before the
      // nested bind call, which receives that view.
      View collapsedView = ViewBindings.findChildViewById(rootView, 2131362279);
      if (collapsedView == null) {
        id = 2131362279;
        break missingId;
      }
      // Any exception from the nested bind is raised here, before the remaining seven children are
      // looked up.
      BarcodeScannerCollapsedBinding binding_collapsedView = BarcodeScannerCollapsedBinding.bind(collapsedView);
      DropDownMessageView messageView = (DropDownMessageView) ViewBindings.findChildViewById(rootView, 2131362999);
      if (messageView == null) {
        id = 2131362999;
        break missingId;
      }
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, 2131363422);
      if (checkBox == null) {
        id = 2131363422;
        break missingId;
      }
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363445);
      if (iconView == null) {
        id = 2131363445;
        break missingId;
      }
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131364336);
      if (frameLayout == null) {
        id = 2131364336;
        break missingId;
      }
      // A match is cast to SurfaceView, so a view with this ID but of another class fails with a
      // ClassCastException rather than the missing-view error.
      SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(rootView, 2131364633);
      if (surfaceView == null) {
        id = 2131364633;
        break missingId;
      }
      GapToolbar toolbar = (GapToolbar) ViewBindings.findChildViewById(rootView, 2131365255);
      if (toolbar == null) {
        id = 2131365255;
        break missingId;
      }
      BarcodeScanRectangle scanRectangle = (BarcodeScanRectangle) ViewBindings.findChildViewById(rootView, 2131365604);
      if (scanRectangle == null) {
        id = 2131365604;
        break missingId;
      }

      // Every lookup has succeeded at this point. The root is cast to ConstraintLayout, so a root
      // of any other class fails here.
      return new FragmentBarcodeScannerBinding((ConstraintLayout) rootView, binding_collapsedView,
          messageView, checkBox, iconView, frameLayout, surfaceView, toolbar, scanRectangle);
    }
    // If both the check box and the toolbar are absent, the check box's ID is the one reported,
    // because it is tested earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
