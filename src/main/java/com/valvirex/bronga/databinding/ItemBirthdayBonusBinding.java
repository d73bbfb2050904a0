/*
 * Binds the item_birthday_bonus layout, exposing its day, month and description texts and its
 * button as typed fields over a LinearLayout root. Both inflate overloads delegate to bind, which
 * resolves the four children in order. It either builds the holder or throws a
 * NullPointerException naming the first absent id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_birthday_bonus. */
public final class ItemBirthdayBonusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDay;

  @NonNull
  public final TextView textMonth;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final Button buttonBirthday;

  private ItemBirthdayBonusBinding(@NonNull LinearLayout rootView, @NonNull TextView textDay, @NonNull TextView textMonth, @NonNull TextView textDescription, @NonNull Button buttonBirthday) {
    this.rootView = rootView;
    this.textDay = textDay;
    this.textMonth = textMonth;
    this.textDescription = textDescription;
    this.buttonBirthday = buttonBirthday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBirthdayBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBirthdayBonusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned. parent may be null here and only
    // supplies layout params. Attaching by addView with a null parent would throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_birthday_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBirthdayBonusBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still names the view that came back null.
    // For example, a missing textMonth is reported even when textDescription is missing too.
    int id;
    missingId: {
      id = R.id.textDay;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }
      id = R.id.textMonth;
      TextView textMonth = ViewBindings.findChildViewById(rootView, id);
      if (textMonth == null) {
        break missingId;
      }
      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }
      id = R.id.buttonBirthday;
      Button buttonBirthday = ViewBindings.findChildViewById(rootView, id);
      if (buttonBirthday == null) {
        break missingId;
      }
      return new ItemBirthdayBonusBinding((LinearLayout) rootView, textDay, textMonth, textDescription, buttonBirthday);
    }
    // Runs only after a break. getResourceName gives the package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
