/*
 * Binds a ConstraintLayout layout that contains a banner, an image, a button, a drop-down message
 * view, a result list, a nested container, three text views and a toolbar laid out as a
 * ConstraintLayout. bind looks up ten ids in a fixed order, casts each view it finds to its field
 * type, and returns the holder only when every one is present. Otherwise the first missing id is
 * turned into its resource name and thrown in a NullPointerException. inflate creates the layout
 * and hands its root to bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.common.ui.view.BannerWithActionView;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMelteNexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerWithActionView bannerWithAction;

  /**
   * Found through its own id in bind, while the root is held separately in rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final MaterialButton materialButtonContained;

  @NonNull
  public final DropDownMessageView messageDropDown;

  @NonNull
  public final RecyclerView recyclerRoundResult;

  @NonNull
  public final TextView textviewAcceleratedTitle;

  @NonNull
  public final TextView textviewSuccess;

  /**
   * Typed as ConstraintLayout rather than as a toolbar class, so bind casts the view with id
   * 2131365255 to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView textviewMessage;

  /**
   * Parameters follow the lookup order in bind. The three TextView parameters share a type, as do
   * the three ConstraintLayout ones (root, container and toolbar), so only their order keeps them
   * apart.
   */
  private FragmentMelteNexBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerWithActionView bannerWithAction, @NonNull ImageView imageview,
      @NonNull MaterialButton materialButtonContained,
      @NonNull DropDownMessageView messageDropDown, @NonNull RecyclerView recyclerRoundResult,
      @NonNull ConstraintLayout container, @NonNull TextView textviewAcceleratedTitle,
      @NonNull TextView textviewSuccess, @NonNull ConstraintLayout toolbar,
      @NonNull TextView textviewMessage) {
    this.rootView = rootView;
    this.bannerWithAction = bannerWithAction;
    this.imageview = imageview;
    this.materialButtonContained = materialButtonContained;
    this.messageDropDown = messageDropDown;
    this.recyclerRoundResult = recyclerRoundResult;
    this.container = container;
    this.textviewAcceleratedTitle = textviewAcceleratedTitle;
    this.textviewSuccess = textviewSuccess;
    this.toolbar = toolbar;
    this.textviewMessage = textviewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMelteNexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMelteNexBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so it returns the layout root for bind; a null parent combined
    // with attachToParent true fails at addView.
    View root = inflater.inflate(2131558616, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMelteNexBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it is the id that had no view.
    int id;
    // Left early with the id of the first required view that is missing.
    missingId: {
      id = 2131362275;
      BannerWithActionView bannerWithAction = (BannerWithActionView) ViewBindings.findChildViewById(rootView, id);
      if (bannerWithAction == null) {
        break missingId;
      }

      id = 2131362411;
      ImageView imageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = 2131362471;
      MaterialButton materialButtonContained = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (materialButtonContained == null) {
        break missingId;
      }

      id = 2131363003;
      DropDownMessageView messageDropDown = (DropDownMessageView) ViewBindings.findChildViewById(rootView, id);
      if (messageDropDown == null) {
        break missingId;
      }

      id = 2131364251;
      RecyclerView recyclerRoundResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerRoundResult == null) {
        break missingId;
      }

      id = 2131364283;
      // For example, if the first five views are found but this one is not, the break leaves id at
      // 2131364283 and that name goes into the message.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364328;
      TextView textviewAcceleratedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAcceleratedTitle == null) {
        break missingId;
      }

      id = 2131365006;
      TextView textviewSuccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewSuccess == null) {
        break missingId;
      }

      id = 2131365255;
      // This cast succeeds only if the view with this id is a ConstraintLayout; any other type
      // throws ClassCastException.
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365266;
      TextView textviewMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      // The root cast happens after all ten lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentMelteNexBinding((ConstraintLayout) rootView, bannerWithAction,
          imageview, materialButtonContained, messageDropDown, recyclerRoundResult, container,
          textviewAcceleratedTitle, textviewSuccess, toolbar, textviewMessage);
    }
    // Only reached through a break; the numeric id is converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
