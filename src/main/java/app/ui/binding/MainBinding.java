/*
 * Gathers the eighteen required child views of the activity_main layout into final fields, among
 * them a ViewPager2, several LinearLayouts, image views, text views and a FrameLayout. Inflation
 * goes through inflate, which hands the new tree to bind, and bind can also wrap a root inflated
 * elsewhere. bind walks the ids in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names it. Because of this, an instance exists only when
 * every field is non-null. getRoot exposes the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valvira.manager.passwords.R;

public final class MainBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; set from the root passed to bind after a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View and looked up by banner_edit, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View bannerEdit;

  @NonNull
  public final ImageView btnAdd;

  /**
   * Looked up by the id constraintLayout2; the field name does not follow the layout id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Looked up by the id create. listTab, recoverTab and settingTab use the ids list, recover and
   * setting in the same way.
   */
  @NonNull
  public final LinearLayout createTab;

  @NonNull
  public final ImageView imgCreate;

  @NonNull
  public final ImageView imgList;

  @NonNull
  public final ImageView imgRecover;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final LinearLayout listTab;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ViewPager2 pagerMain;

  @NonNull
  public final LinearLayout recoverTab;

  /**
   * Looked up by the id rlBanner, even though it is declared as a FrameLayout.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout settingTab;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvRecover;

  @NonNull
  public final TextView tvSetting;

  /**
   * Private, so the only way to get an instance is through bind, after all eighteen lookups have
   * succeeded.
   */
  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull View bannerEdit,
      @NonNull ImageView btnAdd, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout createTab, @NonNull ImageView imgCreate, @NonNull ImageView imgList,
      @NonNull ImageView imgRecover, @NonNull ImageView imgSetting, @NonNull LinearLayout listTab,
      @NonNull TextView messageView, @NonNull ViewPager2 pagerMain,
      @NonNull LinearLayout recoverTab, @NonNull FrameLayout bannerContainer,
      @NonNull LinearLayout settingTab, @NonNull TextView tvCreate, @NonNull TextView tvList,
      @NonNull TextView tvRecover, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.bannerEdit = bannerEdit;
    this.btnAdd = btnAdd;
    this.contentLayout = contentLayout;
    this.createTab = createTab;
    this.imgCreate = imgCreate;
    this.imgList = imgList;
    this.imgRecover = imgRecover;
    this.imgSetting = imgSetting;
    this.listTab = listTab;
    this.messageView = messageView;
    this.pagerMain = pagerMain;
    this.recoverTab = recoverTab;
    this.bannerContainer = bannerContainer;
    this.settingTab = settingTab;
    this.tvCreate = tvCreate;
    this.tvList = tvList;
    this.tvRecover = tvRecover;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so the inflater only uses parent for layout params.
    // Attaching happens separately below, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached by this point, so a failed lookup in bind leaves it in parent
    // while the exception propagates.
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A missing view breaks out of this block, bypassing the return and reaching the throw with id
    // set to the failed lookup. For example, if pager_main is absent, the earlier ten lookups
    // succeed and id holds R.id.pager_main.
    missingId: {
      id = R.id.banner_edit;
      View bannerEdit = ViewBindings.findChildViewById(rootView, id);
      if (bannerEdit == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.create;
      LinearLayout createTab = ViewBindings.findChildViewById(rootView, id);
      if (createTab == null) {
        break missingId;
      }

      id = R.id.img_create;
      ImageView imgCreate = ViewBindings.findChildViewById(rootView, id);
      if (imgCreate == null) {
        break missingId;
      }

      id = R.id.img_list;
      ImageView imgList = ViewBindings.findChildViewById(rootView, id);
      if (imgList == null) {
        break missingId;
      }

      id = R.id.img_recover;
      ImageView imgRecover = ViewBindings.findChildViewById(rootView, id);
      if (imgRecover == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout listTab = ViewBindings.findChildViewById(rootView, id);
      if (listTab == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.pager_main;
      ViewPager2 pagerMain = ViewBindings.findChildViewById(rootView, id);
      if (pagerMain == null) {
        break missingId;
      }

      id = R.id.recover;
      LinearLayout recoverTab = ViewBindings.findChildViewById(rootView, id);
      if (recoverTab == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout settingTab = ViewBindings.findChildViewById(rootView, id);
      if (settingTab == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_recover;
      TextView tvRecover = ViewBindings.findChildViewById(rootView, id);
      if (tvRecover == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, so bind expects the
      // root of activity_main or an equally shaped layout.
      return new MainBinding((ConstraintLayout) rootView, bannerEdit, btnAdd, contentLayout,
          createTab, imgCreate, imgList, imgRecover, imgSetting, listTab, messageView, pagerMain,
          recoverTab, bannerContainer, settingTab, tvCreate, tvList, tvRecover, tvSetting);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing tv_setting
    // is reported as a name ending in id/tv_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
