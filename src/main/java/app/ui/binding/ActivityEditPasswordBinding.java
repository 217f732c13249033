/*
 * Binds the edit-password layout to typed fields for its six child views. The two inflate methods
 * inflate R.layout.activity_edit_password and pass the root to bind. bind looks up each view by id
 * and either builds the binding or throws, naming the first id it could not find. Callers use
 * getRoot as the screen's content and reach the back icon, title, three input views and save
 * button through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvira.manager.passwords.R;
import com.valvira.manager.passwords.views.CustomeInputView;

/**
 * Binding for R.layout.activity_edit_password. All six views are required, so every public field
 * is non-null after bind.
 */
public final class ActivityEditPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomeInputView civTitle;

  @NonNull
  public final CustomeInputView civUsername;

  @NonNull
  public final CustomeInputView civPassword;

  @NonNull
  public final AppCompatButton btnSave;

  private ActivityEditPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull CustomeInputView civTitle,
      @NonNull CustomeInputView civUsername, @NonNull CustomeInputView civPassword,
      @NonNull AppCompatButton btnSave) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.civTitle = civTitle;
    this.civUsername = civUsername;
    this.civPassword = civPassword;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root by hand at the next step lets parent
    // supply only layout params. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view, so the code
    // after the block runs only on a miss. For example, if civ_edit_username is absent, the first
    // three lookups have already succeeded and the error names civ_edit_username; later ids are
    // never checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_edit_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.civ_edit_title;
      CustomeInputView civTitle = ViewBindings.findChildViewById(rootView, id);
      if (civTitle == null) {
        break missingId;
      }

      id = R.id.civ_edit_username;
      CustomeInputView civUsername = ViewBindings.findChildViewById(rootView, id);
      if (civUsername == null) {
        break missingId;
      }

      id = R.id.civ_edit_password;
      CustomeInputView civPassword = ViewBindings.findChildViewById(rootView, id);
      if (civPassword == null) {
        break missingId;
      }

      id = R.id.btn_edit_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root view is a ConstraintLayout.
      return new ActivityEditPasswordBinding((ConstraintLayout) rootView, ivBack, tvTitle,
          civTitle, civUsername, civPassword, btnSave);
    }
    // getResourceName turns the int id into its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
