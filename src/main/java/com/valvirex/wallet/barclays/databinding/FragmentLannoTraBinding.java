/*
 * Binds fragment_lanno_tra: a ConstraintLayout root with an included toolbar, an email field and
 * two buttons. The toolbar is bound as a nested binding, and the email field is built from the
 * app's own TextInputLayout and TextInputEditText. bind finds and binds the toolbar first, then
 * looks up the other four in order, throwing with the first ID it cannot find.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.valvirex.bronga.R;
import com.valvirex.wallet.barclays.app.presentation.common.custom.TextInputEditText;
import com.valvirex.wallet.barclays.app.presentation.common.custom.TextInputLayout;

/**
 * Holds typed references to the views of fragment_lanno_tra.
 */
public final class FragmentLannoTraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBarclaysLayoutBinding toolbarLayout;

  /**
   * The app's custom TextInputLayout from common.custom, not the Material class of the same simple
   * name. The layout must use this class under the ID.
   */
  @NonNull
  public final TextInputLayout textFieldEmail;

  /**
   * Looked up from the root like the others. The search reaches views nested inside
   * textFieldEmail, so the edit text need not be a direct child.
   */
  @NonNull
  public final TextInputEditText emailTextField;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialButton buttonStartCardApplication;

  /**
   * The two MaterialButton parameters share a type, so swapping them compiles but puts each button
   * in the other's field.
   */
  private FragmentLannoTraBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBarclaysLayoutBinding toolbarLayout, @NonNull TextInputLayout textFieldEmail, @NonNull TextInputEditText emailTextField, @NonNull MaterialButton buttonContinue, @NonNull MaterialButton buttonStartCardApplication) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.textFieldEmail = textFieldEmail;
    this.emailTextField = emailTextField;
    this.buttonContinue = buttonContinue;
    this.buttonStartCardApplication = buttonStartCardApplication;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLannoTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLannoTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lanno_tra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that is not found.
   */
  @NonNull
  public static FragmentLannoTraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // A plain View: only the include's root is found here, and the nested bind resolves the
      // toolbar's children under it.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs before the email lookups. An exception from the nested bind leaves this method
      // directly rather than through the break.
      ToolbarBarclaysLayoutBinding binding_toolbarLayout = ToolbarBarclaysLayoutBinding.bind(toolbarLayout);

      id = R.id.textFieldEmail;
      TextInputLayout textFieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (textFieldEmail == null) {
        break missingId;
      }

      id = R.id.emailTextField;
      // The typed local casts the match, so a view of another class under this ID throws
      // ClassCastException rather than the missing-view exception.
      TextInputEditText emailTextField = ViewBindings.findChildViewById(rootView, id);
      if (emailTextField == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonStartCardApplication;
      MaterialButton buttonStartCardApplication = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartCardApplication == null) {
        break missingId;
      }

      return new FragmentLannoTraBinding((ConstraintLayout) rootView, binding_toolbarLayout, textFieldEmail, emailTextField, buttonContinue, buttonStartCardApplication);
    }
    // For example, this names textFieldEmail when the toolbar was found but that field was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
