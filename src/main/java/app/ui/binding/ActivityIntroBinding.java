package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvira.manager.passwords.R;

/**
 * Binding for R.layout.activity_intro. All eleven views are required, so every public field is
 * non-null after bind.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fourth page dot, from R.id.cricle_4; the first three (cricle_1..3) sit beside it in
   * dotsLayout and are looked up by id in the activity.
   */
  @NonNull
  public final ImageView dot4;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final FrameLayout introLoadLayout;

  @NonNull
  public final ScrollView introScrollView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout nativeAdFrame;

  @NonNull
  public final FrameLayout nativeIntroLayout;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dot4,
      @NonNull LinearLayout dotsLayout, @NonNull FrameLayout introLoadLayout,
      @NonNull ScrollView introScrollView, @NonNull TextView messageText,
      @NonNull FrameLayout nativeAdFrame, @NonNull FrameLayout nativeIntroLayout,
      @NonNull TextView nextButton, @NonNull TextView startButton, @NonNull TextView titleText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dot4 = dot4;
    this.dotsLayout = dotsLayout;
    this.introLoadLayout = introLoadLayout;
    this.introScrollView = introScrollView;
    this.messageText = messageText;
    this.nativeAdFrame = nativeAdFrame;
    this.nativeIntroLayout = nativeIntroLayout;
    this.nextButton = nextButton;
    this.startButton = startButton;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then adds the root by hand, so parent only supplies layout params.
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and reports only the first one missing. rootView must be
   * a ConstraintLayout, or the cast throws.
   */
  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // dot4 is bound from R.id.cricle_4.
      id = R.id.cricle_4;
      ImageView dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.dots_layout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.intro_load_layout;
      FrameLayout introLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLoadLayout == null) {
        break missingId;
      }

      id = R.id.intro_scroll_view;
      ScrollView introScrollView = ViewBindings.findChildViewById(rootView, id);
      if (introScrollView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.native_ad_frame;
      FrameLayout nativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrame == null) {
        break missingId;
      }

      id = R.id.native_intro_layout;
      FrameLayout nativeIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeIntroLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.start_button;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityIntroBinding((ConstraintLayout) rootView, dot4, dotsLayout,
          introLoadLayout, introScrollView, messageText, nativeAdFrame, nativeIntroLayout,
          nextButton, startButton, titleText, viewPager);
    }
    // Converts the id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
