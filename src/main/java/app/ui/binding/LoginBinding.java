/*
 * Holds typed references to the views of the activity_login layout, so callers reach them through
 * final fields instead of repeated lookups. Both inflate methods build the view tree and end in
 * bind, and bind can also wrap a root that was inflated elsewhere. bind resolves each required
 * child id in a fixed order and builds the object only when all eleven are found. Otherwise it
 * throws, naming the first id that was missing. getRoot returns the root ConstraintLayout that an
 * activity or parent displays.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class LoginBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; bind fills it by casting the root it was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final AppCompatButton btnGetPass;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final CustomeInputView civPassLogin;

  @NonNull
  public final CustomeInputView civSecretPass;

  @NonNull
  public final ConstraintLayout forgotPassContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout loginContainer;

  /**
   * Looked up by the id textView, so the field name does not follow the layout id.
   */
  @NonNull
  public final TextView title;

  /**
   * Looked up by the id textView1.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView forgetPassword;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer,
      @NonNull AppCompatButton btnGetPass, @NonNull AppCompatButton btnLogin,
      @NonNull CustomeInputView civPassLogin, @NonNull CustomeInputView civSecretPass,
      @NonNull ConstraintLayout forgotPassContainer, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout loginContainer, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull TextView forgetPassword) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.btnGetPass = btnGetPass;
    this.btnLogin = btnLogin;
    this.civPassLogin = civPassLogin;
    this.civSecretPass = civSecretPass;
    this.forgotPassContainer = forgotPassContainer;
    this.ivBack = ivBack;
    this.loginContainer = loginContainer;
    this.title = title;
    this.subtitle = subtitle;
    this.forgetPassword = forgetPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be built for that
    // parent while attaching is left to the next step. parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is attached, so a failed lookup throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the return and falls through
    // to the throw below, with id still holding the view that was not found.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.btn_get_pass;
      AppCompatButton btnGetPass = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPass == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.civ_pass_login;
      CustomeInputView civPassLogin = ViewBindings.findChildViewById(rootView, id);
      if (civPassLogin == null) {
        break missingId;
      }

      id = R.id.civ_secret_pass;
      CustomeInputView civSecretPass = ViewBindings.findChildViewById(rootView, id);
      if (civSecretPass == null) {
        break missingId;
      }

      id = R.id.forgot_pass_container;
      ConstraintLayout forgotPassContainer = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.login_container;
      ConstraintLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, so bind only
      // suits roots of this layout.
      return new LoginBinding((ConstraintLayout) rootView, adsContainer, btnGetPass, btnLogin,
          civPassLogin, civSecretPass, forgotPassContainer, ivBack, loginContainer, title, subtitle,
          forgetPassword);
    }
    // getResourceName gives the full package:type/entry form, so a missing btn_login shows in the
    // message as a name ending in id/btn_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
