/*
 * Binds the layout_wallet_rewards_widget layout, a LinearLayout root, to a ViewPager and two
 * LinearLayouts held in final fields. Both inflate overloads end in bind. bind looks up each child
 * with findViewById and throws on the first one that is missing, so a returned binding always
 * carries all three views.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.valvirex.bronga.R;

/** Binding of layout/layout_wallet_rewards_widget.xml. */
public final class LayoutWalletRewardsWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPagerRewardsWidget;

  @NonNull
  public final LinearLayout scrollImagesIndicator;

  @NonNull
  public final LinearLayout linearScrollIndicator;

  private LayoutWalletRewardsWidgetBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPagerRewardsWidget, @NonNull LinearLayout scrollImagesIndicator, @NonNull LinearLayout linearScrollIndicator) {
    this.rootView = rootView;
    this.viewPagerRewardsWidget = viewPagerRewardsWidget;
    this.scrollImagesIndicator = scrollImagesIndicator;
    this.linearScrollIndicator = linearScrollIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletRewardsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletRewardsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, and the view is added afterwards and
    // only on request. Passing attachToParent as true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_wallet_rewards_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletRewardsWidgetBinding bind(@NonNull View rootView) {
    // findViewById also checks rootView itself and returns the first match of a depth-first
    // search, so a duplicated id binds whichever view is reached first. If a view of another class
    // sits under this id, the assignment throws ClassCastException.
    ViewPager viewPagerRewardsWidget = rootView.findViewById(R.id.viewPagerRewardsWidget);
    if (viewPagerRewardsWidget == null) {
      // The message uses the resource name, such as package:id/viewPagerRewardsWidget, so the
      // missing view can be identified without decoding the integer id.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewPagerRewardsWidget));
    }
    LinearLayout scrollImagesIndicator = rootView.findViewById(R.id.scrollImagesIndicator);
    if (scrollImagesIndicator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.scrollImagesIndicator));
    }
    LinearLayout linearScrollIndicator = rootView.findViewById(R.id.linearScrollIndicator);
    if (linearScrollIndicator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linearScrollIndicator));
    }
    // Runs only after all three checks pass. The cast fails if the root is not a LinearLayout.
    return new LayoutWalletRewardsWidgetBinding((LinearLayout) rootView, viewPagerRewardsWidget, scrollImagesIndicator, linearScrollIndicator);
  }
}
