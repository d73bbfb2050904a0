/*
 * Binds item_my_bag_potential_rewards to a LinearLayout root, a points TextView and a sign-in
 * Button. Both inflate overloads end in bind, which calls View.findViewById for each ID in turn.
 * bind throws a NullPointerException naming an ID as soon as that one is missing, and builds the
 * binding only after both are found.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_my_bag_potential_rewards.xml. */
public final class ItemMyBagPotentialRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPotentialPoints;

  @NonNull
  public final Button btnSignIn;

  private ItemMyBagPotentialRewardsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPotentialPoints, @NonNull Button btnSignIn) {
    this.rootView = rootView;
    this.tvPotentialPoints = tvPotentialPoints;
    this.btnSignIn = btnSignIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBagPotentialRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBagPotentialRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The inflated root is attached by hand, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_bag_potential_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBagPotentialRewardsBinding bind(@NonNull View rootView) {
    // View.findViewById also matches the root itself before searching its descendants, unlike
    // ViewBindings.findChildViewById, which starts at the children.
    TextView tvPotentialPoints = rootView.findViewById(R.id.tvPotentialPoints);
    if (tvPotentialPoints == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPotentialPoints));
    }
    // This lookup runs only if the points view was found, so a layout missing both views reports
    // tvPotentialPoints.
    Button btnSignIn = rootView.findViewById(R.id.btnSignIn);
    if (btnSignIn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSignIn));
    }
    // The LinearLayout cast comes last. A root of another type throws ClassCastException after
    // both lookups succeed.
    return new ItemMyBagPotentialRewardsBinding((LinearLayout) rootView, tvPotentialPoints, btnSignIn);
  }
}
