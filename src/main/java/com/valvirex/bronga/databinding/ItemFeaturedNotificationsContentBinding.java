/*
 * Wraps the item_featured_notifications_content layout, binding its recyclerViewNotifications
 * RecyclerView along with the ConstraintLayout root. The list itself is only located here, not
 * configured.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_notifications_content.xml. */
public final class ItemFeaturedNotificationsContentBinding implements ViewBinding {
  /**
   * Same view the inflate methods produced or bind received, narrowed to ConstraintLayout by the
   * cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewNotifications;

  private ItemFeaturedNotificationsContentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerViewNotifications) {
    this.rootView = rootView;
    this.recyclerViewNotifications = recyclerViewNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedNotificationsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; attachToParent false keeps the second overload from calling
    // addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedNotificationsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_featured_notifications_content, parent, false);
    if (attachToParent) {
      // Adding after inflation lets inflate return the new root, which bind needs rather than the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedNotificationsContentBinding bind(@NonNull View rootView) {
    // The search covers rootView and its descendants, so the list may sit at any depth under the
    // root.
    RecyclerView recyclerViewNotifications = rootView.findViewById(R.id.recyclerViewNotifications);
    if (recyclerViewNotifications == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerViewNotifications));
    }
    return new ItemFeaturedNotificationsContentBinding((ConstraintLayout) rootView, recyclerViewNotifications);
  }
}
