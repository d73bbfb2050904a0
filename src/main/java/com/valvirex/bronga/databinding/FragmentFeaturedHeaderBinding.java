/*
 * Binds the views of the fragment_featured_header layout, whose root is a Toolbar, to typed
 * fields. bind takes the public toolbar field straight from the root with a cast and looks up the
 * other seven views by id in a fixed order. If one is absent it throws a NullPointerException
 * naming that id; otherwise it builds the binding through the private constructor. The inflate
 * overloads create the tree and then defer to bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;
import com.valvirex.bronga.libraries.animatedviews.RippleBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFeaturedHeaderBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final AppCompatImageView primaryImage;

  @NonNull
  public final AppCompatImageView secondaryImage;

  @NonNull
  public final RippleBadge badge;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatButton button;

  private FragmentFeaturedHeaderBinding(@NonNull Toolbar rootToolbar, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout container, @NonNull ImageButton imageButton,
      @NonNull AppCompatImageView primaryImage, @NonNull AppCompatImageView secondaryImage,
      @NonNull RippleBadge badge, @NonNull AppCompatTextView textView,
      @NonNull AppCompatButton button) {
    this.rootToolbar = rootToolbar;
    this.toolbar = toolbar;
    this.container = container;
    this.imageButton = imageButton;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.badge = badge;
    this.textView = textView;
    this.button = button;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootToolbar;
  }

  @NonNull
  public static FragmentFeaturedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, with parent used only for layout params; a true
    // attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_featured_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturedHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labelled block: each null lookup breaks out with id holding that view's id. For example, if
    // container is found but imageButton is not, id is R.id.imageButton at the throw.
    missingId: {
      // Cast rather than looked up, because findChildViewById only searches below rootView; a root
      // of another type fails here with ClassCastException before any lookup runs.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.primaryImage;
      AppCompatImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.secondaryImage;
      AppCompatImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.badge;
      RippleBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.header_text;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.header_button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Casting rootView again gives the same object as toolbar, so both the private root and the
      // public field refer to one view.
      return new FragmentFeaturedHeaderBinding((Toolbar) rootView, toolbar, container, imageButton,
          primaryImage, secondaryImage, badge, textView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
