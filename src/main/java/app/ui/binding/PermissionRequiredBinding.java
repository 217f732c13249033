/*
 * Binds five required child views of the activity_permission_required layout, including a
 * NestedScrollView, to final fields, and returns the root ConstraintLayout from getRoot. Inflating
 * goes through inflate and ends in bind. bind checks each id in turn and throws a
 * NullPointerException naming the first one it cannot find, so every field of an instance is
 * non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvira.manager.passwords.R;

public final class PermissionRequiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final ImageView ivReady;

  /**
   * Looked up by the id nv; the field name does not follow the layout id.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Looked up by the id tvEnable; skipText uses tvSkip.
   */
  @NonNull
  public final TextView enableText;

  @NonNull
  public final TextView skipText;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private PermissionRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull ImageView ivReady,
      @NonNull NestedScrollView scrollView, @NonNull TextView enableText,
      @NonNull TextView skipText) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.ivReady = ivReady;
    this.scrollView = scrollView;
    this.enableText = enableText;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes the layout params. A true attachToParent with
    // a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_permission_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionRequiredBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw, with id left at
    // the lookup that returned null.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.ivReady;
      ImageView ivReady = ViewBindings.findChildViewById(rootView, id);
      if (ivReady == null) {
        break missingId;
      }

      id = R.id.nv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvEnable;
      TextView enableText = ViewBindings.findChildViewById(rootView, id);
      if (enableText == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PermissionRequiredBinding((ConstraintLayout) rootView, adsContainer, ivReady,
          scrollView, enableText, skipText);
    }
    // The message carries the full resource name, for example one ending in id/tvSkip when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
