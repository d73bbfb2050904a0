/*
 * Binds the recycler_braze_carousel_captioned layout, whose ConstraintLayout root must hold 24
 * child views: twelve typed TextView, five ImageView, two LinearLayout, two
 * LinearProgressIndicator, two plain View and one ShimmerFrameLayout. Each view is exposed as a
 * public final field. Both inflate overloads end in bind. bind looks the ids up one by one with
 * findViewById, throws on the first that is absent, then passes all 24 views to the private
 * constructor. Field declarations, constructor parameters, lookups and the final call share one
 * order, which keeps the positional arguments lined up.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.valvirex.bronga.R;

/** Binding of layout/recycler_braze_carousel_captioned.xml. */
public final class RecyclerBrazeCarouselCaptionedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout u;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView i;

  /**
   * Declared as plain View, so whatever view class the layout puts under this id is accepted.
   * Callers get only View methods unless they cast.
   */
  @NonNull
  public final View b;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final ImageView l;

  @NonNull
  public final ImageView m;

  @NonNull
  public final ImageView n;

  @NonNull
  public final TextView o;

  /**
   * Typed as a Material LinearProgressIndicator, so the layout must use that class or a subclass
   * under this id, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator p;

  @NonNull
  public final LinearProgressIndicator q;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView w;

  @NonNull
  public final TextView x;

  @NonNull
  public final View y;

  /**
   * Twenty-five positional parameters, many of one type: twelve TextViews or five ImageViews could
   * be reordered without a compile error yet land in the wrong fields. Any edit must change this
   * signature, the assignments and the call in bind together.
   */
  private RecyclerBrazeCarouselCaptionedBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerFrameLayout u, @NonNull ImageView d, @NonNull ImageView i, @NonNull View b, @NonNull TextView f, @NonNull TextView c, @NonNull TextView e, @NonNull TextView j, @NonNull TextView k, @NonNull LinearLayout g, @NonNull ImageView l, @NonNull ImageView m, @NonNull ImageView n, @NonNull TextView o, @NonNull LinearProgressIndicator p, @NonNull LinearProgressIndicator q, @NonNull LinearLayout h, @NonNull TextView r, @NonNull TextView s, @NonNull TextView t, @NonNull TextView v, @NonNull TextView w, @NonNull TextView x, @NonNull View y) {
    this.rootView = rootView;
    this.u = u;
    this.d = d;
    this.i = i;
    this.b = b;
    this.f = f;
    this.c = c;
    this.e = e;
    this.j = j;
    this.k = k;
    this.g = g;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.h = h;
    this.r = r;
    this.s = s;
    this.t = t;
    this.v = v;
    this.w = w;
    this.x = x;
    this.y = y;
  }

  /**
   * Returns the ConstraintLayout that bind received. This is the view to add to a hierarchy when
   * the binding was inflated unattached.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate with no parent and no layout params.
   */
  @NonNull
  public static RecyclerBrazeCarouselCaptionedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBrazeCarouselCaptionedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, with attachToRoot false. The manual
    // addView below runs only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.recycler_braze_carousel_captioned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBrazeCarouselCaptionedBinding bind(@NonNull View rootView) {
    // Lookups follow the shared field order, and each failing check throws at once. If both the
    // first and the last views were missing, only the first would be reported.
    ShimmerFrameLayout u = rootView.findViewById(R.id.u);
    if (u == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.u));
    }
    ImageView d = rootView.findViewById(R.id.d);
    if (d == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.d));
    }
    ImageView i = rootView.findViewById(R.id.i);
    if (i == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.i));
    }
    // The result is kept as View, so no class is enforced for this id. Typed lookups such as the
    // ImageView ones throw ClassCastException on assignment when the view found is of another
    // class.
    View b = rootView.findViewById(R.id.b);
    if (b == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b));
    }
    TextView f = rootView.findViewById(R.id.f);
    if (f == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.f));
    }
    TextView c = rootView.findViewById(R.id.c);
    if (c == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.c));
    }
    // The same id name holds a ShimmerFrameLayout in the banner binding but a TextView here. Only
    // this layout decides which class is found.
    TextView e = rootView.findViewById(R.id.e);
    if (e == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.e));
    }
    TextView j = rootView.findViewById(R.id.j);
    if (j == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.j));
    }
    TextView k = rootView.findViewById(R.id.k);
    if (k == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.k));
    }
    LinearLayout g = rootView.findViewById(R.id.g);
    if (g == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.g));
    }
    ImageView l = rootView.findViewById(R.id.l);
    if (l == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.l));
    }
    ImageView m = rootView.findViewById(R.id.m);
    if (m == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m));
    }
    ImageView n = rootView.findViewById(R.id.n);
    if (n == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.n));
    }
    TextView o = rootView.findViewById(R.id.o);
    if (o == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.o));
    }
    // A view set to gone in the layout still counts as present. Only removing it from the layout
    // trips this check.
    LinearProgressIndicator p = rootView.findViewById(R.id.p);
    if (p == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.p));
    }
    LinearProgressIndicator q = rootView.findViewById(R.id.q);
    if (q == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.q));
    }
    LinearLayout h = rootView.findViewById(R.id.h);
    if (h == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.h));
    }
    TextView r = rootView.findViewById(R.id.r);
    if (r == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.r));
    }
    TextView s = rootView.findViewById(R.id.s);
    if (s == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.s));
    }
    TextView t = rootView.findViewById(R.id.t);
    if (t == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.t));
    }
    TextView v = rootView.findViewById(R.id.v);
    if (v == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.v));
    }
    TextView w = rootView.findViewById(R.id.w);
    if (w == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.w));
    }
    TextView x = rootView.findViewById(R.id.x);
    if (x == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.x));
    }
    // Last of the 24 lookups. Getting past this check means every required view was found.
    View y = rootView.findViewById(R.id.y);
    if (y == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.y));
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout. The argument order
    // here must match the constructor's parameter list exactly.
    return new RecyclerBrazeCarouselCaptionedBinding((ConstraintLayout) rootView, u, d, i, b, f, c, e, j, k, g, l, m, n, o, p, q, h, r, s, t, v, w, x, y);
  }
}
