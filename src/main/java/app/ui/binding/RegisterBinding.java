/*
 * Binds the seven required child views of the activity_register layout to final fields, including
 * three CustomeInputView fields and a register button, and exposes the root ConstraintLayout
 * through getRoot. inflate creates the tree and hands it to bind. bind looks up each id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find, so every field of
 * an instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvira.manager.passwords.R;
import com.valvira.manager.passwords.views.CustomeInputView;

public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View and looked up by banner_edit, the same id MainBinding uses for its
   * bannerEdit field.
   */
  @NonNull
  public final View bannerView;

  @NonNull
  public final AppCompatButton btnRegister;

  /**
   * Looked up by civ_password. The two fields below use civ_repeat_password and
   * civ_secret_password.
   */
  @NonNull
  public final CustomeInputView passwordInput;

  @NonNull
  public final CustomeInputView repeatPasswordInput;

  @NonNull
  public final CustomeInputView secretPasswordInput;

  /**
   * Looked up by the id rlBanner.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Looked up by the id textView5; the field name does not follow the layout id.
   */
  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after all seven lookups succeed.
   */
  private RegisterBinding(@NonNull ConstraintLayout rootView, @NonNull View bannerView,
      @NonNull AppCompatButton btnRegister, @NonNull CustomeInputView passwordInput,
      @NonNull CustomeInputView repeatPasswordInput, @NonNull CustomeInputView secretPasswordInput,
      @NonNull FrameLayout bannerContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.btnRegister = btnRegister;
    this.passwordInput = passwordInput;
    this.repeatPasswordInput = repeatPasswordInput;
    this.secretPasswordInput = secretPasswordInput;
    this.bannerContainer = bannerContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the throw, with id still naming that view.
    missingId: {
      id = R.id.banner_edit;
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.civ_password;
      CustomeInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.civ_repeat_password;
      CustomeInputView repeatPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordInput == null) {
        break missingId;
      }

      id = R.id.civ_secret_password;
      CustomeInputView secretPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (secretPasswordInput == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RegisterBinding((ConstraintLayout) rootView, bannerView, btnRegister, passwordInput,
          repeatPasswordInput, secretPasswordInput, bannerContainer, title);
    }
    // A missing civ_repeat_password, for example, is reported by its full resource name ending in
    // id/civ_repeat_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
