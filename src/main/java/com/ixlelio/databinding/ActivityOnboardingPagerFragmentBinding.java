/*
 * Holds typed references to the onboarding pager page. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds the description text, illustration image and title text by
 * id and stores them with the root in final fields. An instance exists only when all three views
 * were found.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelio.R;

public final class ActivityOnboardingPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView onboardingDescription;

  @NonNull
  public final ImageView onboardingIllustration;

  @NonNull
  public final TextView onboardingTitle;

  private ActivityOnboardingPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onboardingDescription, @NonNull ImageView onboardingIllustration,
      @NonNull TextView onboardingTitle) {
    this.rootView = rootView;
    this.onboardingDescription = onboardingDescription;
    this.onboardingIllustration = onboardingIllustration;
    this.onboardingTitle = onboardingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root; parent only lends
    // layout params. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_onboarding_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingPagerFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // Each failed lookup breaks out of this block past the return and leaves id at that view, so
    // only the first missing view in this order is reported.
    missingId: {
      id = R.id.onboarding_description;
      TextView onboardingDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDescription == null) {
        break missingId;
      }

      id = R.id.onboarding_illustration;
      ImageView onboardingIllustration = ViewBindings.findChildViewById(rootView, id);
      if (onboardingIllustration == null) {
        break missingId;
      }

      id = R.id.onboarding_title;
      TextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      return new ActivityOnboardingPagerFragmentBinding((ConstraintLayout) rootView,
          onboardingDescription, onboardingIllustration, onboardingTitle);
    }
    // getResourceName yields package:type/entry, so a missing illustration gives a message ending
    // in id/onboarding_illustration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
