/*
 * Binds the views of the fragment_product_info_tab_dark layout to typed final fields. inflate
 * creates the tree and hands its root to bind, which checks six required children in order and
 * throws with the first missing id. The included descriptionNote and layoutStyle views are stored
 * as their own bindings. The root is kept twice, as rootView and as contentLayout.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProductInfoTabDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ItemProductDescriptionNoteDarkBinding descriptionNote;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView txtTabContent;

  @NonNull
  public final TextView txtSizeGuide;

  @NonNull
  public final LayoutProductInfoStyleBinding layoutStyle;

  private FragmentProductInfoTabDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ItemProductDescriptionNoteDarkBinding descriptionNote, @NonNull TextView titleText,
      @NonNull TextView bodyText, @NonNull TextView txtTabContent, @NonNull TextView txtSizeGuide,
      @NonNull LayoutProductInfoStyleBinding layoutStyle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.descriptionNote = descriptionNote;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.txtTabContent = txtTabContent;
    this.txtSizeGuide = txtSizeGuide;
    this.layoutStyle = layoutStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductInfoTabDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductInfoTabDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies fitting layout parameters. Attachment happens through the addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_info_tab_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductInfoTabDarkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast is not tied to an id, so it cannot take the missing-view path. A root that is
      // not a ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.descriptionNote;
      View descriptionNote = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNote == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check, so this bind call never receives
      // null.
      ItemProductDescriptionNoteDarkBinding binding_descriptionNote = ItemProductDescriptionNoteDarkBinding.bind(descriptionNote);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.txtTabContent;
      TextView txtTabContent = ViewBindings.findChildViewById(rootView, id);
      if (txtTabContent == null) {
        break missingId;
      }

      id = R.id.txtSizeGuide;
      TextView txtSizeGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtSizeGuide == null) {
        break missingId;
      }

      id = R.id.layoutStyle;
      View layoutStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutStyle == null) {
        break missingId;
      }
      LayoutProductInfoStyleBinding binding_layoutStyle = LayoutProductInfoStyleBinding.bind(layoutStyle);

      // The root is cast a second time here, so getRoot() and contentLayout hand back the same
      // view.
      return new FragmentProductInfoTabDarkBinding((ConstraintLayout) rootView, contentLayout,
          binding_descriptionNote, titleText, bodyText, txtTabContent, txtSizeGuide, binding_layoutStyle);
    }
    // Because the walk stops at the first null, a missing descriptionNote means no later id is
    // even looked up. The message then names descriptionNote even if txtSizeGuide is also gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
