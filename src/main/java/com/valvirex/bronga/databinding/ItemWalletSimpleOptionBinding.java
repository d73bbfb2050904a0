/*
 * Binds the item_wallet_simple_option layout, a ConstraintLayout root with three TextViews and an
 * AppCompatImageView. The inflate overloads produce the tree, and bind resolves the four IDs in
 * order. It returns a holder only when all four are present and otherwise throws with the name of
 * the first absent ID.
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
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout/item_wallet_simple_option.xml. */
public final class ItemWalletSimpleOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textSubtitleLeftAccessory;

  /**
   * Typed as AppCompatImageView, so the layout's iconImage view must be that class or a subclass
   * for bind's assignment to succeed.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  private ItemWalletSimpleOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTitle, @NonNull TextView textSubtitle, @NonNull TextView textSubtitleLeftAccessory, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textSubtitleLeftAccessory = textSubtitleLeftAccessory;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletSimpleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletSimpleOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater give the root layout
    // params from parent without adding it. Adding happens below, only on request.
    View root = inflater.inflate(R.layout.item_wallet_simple_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletSimpleOptionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the shared throw below reports the one that came
    // back null, for example R.id.textSubtitleLeftAccessory when only that view is absent.
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }
      id = R.id.textSubtitleLeftAccessory;
      TextView textSubtitleLeftAccessory = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitleLeftAccessory == null) {
        break missingId;
      }
      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      // Reached only after all four lookups succeed. The cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new ItemWalletSimpleOptionBinding((ConstraintLayout) rootView, textTitle, textSubtitle, textSubtitleLeftAccessory, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
