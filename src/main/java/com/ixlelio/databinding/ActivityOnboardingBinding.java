/*
 * Gives typed access to the activity_onboarding layout: next and skip controls, a dots indicator,
 * a logo and a ViewPager2, all looked up by id under a ConstraintLayout root. inflate hands the
 * inflated root to bind, which checks the five ids in order. bind throws a NullPointerException
 * naming the first absent one, and otherwise returns a binding whose getRoot is that root.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixlelio.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNextOnboarding;

  /**
   * Bound as TextView despite its name, so the layout may use a plain TextView or any subclass,
   * Button included.
   */
  @NonNull
  public final TextView buttonSkipOnboarding;

  /**
   * The indicator comes from the viewpagerdotsindicator library; this binding only stores it and
   * does not link it to onboardingViewPager.
   */
  @NonNull
  public final WormDotsIndicator dotsIndicator;

  @NonNull
  public final ImageView onboardingLogo;

  @NonNull
  public final ViewPager2 onboardingViewPager;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNextOnboarding, @NonNull TextView buttonSkipOnboarding,
      @NonNull WormDotsIndicator dotsIndicator, @NonNull ImageView onboardingLogo,
      @NonNull ViewPager2 onboardingViewPager) {
    this.rootView = rootView;
    this.buttonNextOnboarding = buttonNextOnboarding;
    this.buttonSkipOnboarding = buttonSkipOnboarding;
    this.dotsIndicator = dotsIndicator;
    this.onboardingLogo = onboardingLogo;
    this.onboardingViewPager = onboardingViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_next_onboarding;
      Button buttonNextOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextOnboarding == null) {
        break missingId;
      }

      id = R.id.button_skip_onboarding;
      TextView buttonSkipOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkipOnboarding == null) {
        break missingId;
      }

      // dotsIndicator and onboardingViewPager use camelCase ids, unlike the snake_case button ids,
      // and these lines must name them exactly.
      id = R.id.dotsIndicator;
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.onboarding_logo;
      ImageView onboardingLogo = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLogo == null) {
        break missingId;
      }

      id = R.id.onboardingViewPager;
      ViewPager2 onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewPager == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((ConstraintLayout) rootView, buttonNextOnboarding,
          buttonSkipOnboarding, dotsIndicator, onboardingLogo, onboardingViewPager);
    }
    // For example, if the view pager is absent, id still holds R.id.onboardingViewPager and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
