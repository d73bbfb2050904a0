/*
 * Binds the views of the fragment_search_transactions layout to typed fields around a
 * ConstraintLayout root. inflate creates the layout and delegates to bind. bind looks up each
 * required child in a fixed order and builds the binding only when all of them exist. The first
 * missing child stops the search and raises a NullPointerException that carries its resource name.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.valvirex.bronga.R;

/**
 * Holds typed references to the views of fragment_search_transactions.
 */
public final class FragmentSearchTransactionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView transactionsList;

  private FragmentSearchTransactionsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput, @NonNull MaterialButton searchButton, @NonNull ProgressBar loader, @NonNull TextView emptyText, @NonNull RecyclerView transactionsList) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.loader = loader;
    this.emptyText = emptyText;
    this.transactionsList = transactionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that is not found.
   */
  @NonNull
  public static FragmentSearchTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup being tried, so a break reports the right view. For
    // example, if the first three lookups succeed and emptyText is missing, the message ends in
    // id/emptyText and transactionsList is never searched.
    missingId: {
      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.transactionsList;
      RecyclerView transactionsList = ViewBindings.findChildViewById(rootView, id);
      if (transactionsList == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSearchTransactionsBinding((ConstraintLayout) rootView, searchInput, searchButton, loader, emptyText, transactionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
