/*
 * Gives typed access to the activity_no_device_tracked layout: a button, a label, a fragment
 * container and a logo, each looked up by id under a ConstraintLayout root. inflate hands the
 * inflated root to bind, which stops at the first absent id and throws a NullPointerException
 * naming it. Otherwise bind returns a binding holding all four views.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelio.R;

public final class ActivityNoDeviceTrackedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAddDevices;

  @NonNull
  public final TextView emptyLabel;

  /**
   * Only the container view is bound; whatever fragment it hosts is not reachable through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView noDeviceTrackedFragmentView;

  @NonNull
  public final ImageView onboardingLogo;

  private ActivityNoDeviceTrackedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAddDevices, @NonNull TextView emptyLabel,
      @NonNull FragmentContainerView noDeviceTrackedFragmentView,
      @NonNull ImageView onboardingLogo) {
    this.rootView = rootView;
    this.buttonAddDevices = buttonAddDevices;
    this.emptyLabel = emptyLabel;
    this.noDeviceTrackedFragmentView = noDeviceTrackedFragmentView;
    this.onboardingLogo = onboardingLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoDeviceTrackedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoDeviceTrackedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_no_device_tracked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoDeviceTrackedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_add_devices;
      Button buttonAddDevices = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddDevices == null) {
        break missingId;
      }

      id = R.id.empty_label;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.no_device_tracked_fragment_view;
      FragmentContainerView noDeviceTrackedFragmentView = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceTrackedFragmentView == null) {
        break missingId;
      }

      // onboarding_logo is also used in the onboarding layout; the lookup searches only under this
      // rootView, so the shared id does not mix the two.
      id = R.id.onboarding_logo;
      ImageView onboardingLogo = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLogo == null) {
        break missingId;
      }

      // The root cast happens only here, after all four lookups, so a non-ConstraintLayout root
      // fails with ClassCastException rather than the missing-view error.
      return new ActivityNoDeviceTrackedBinding((ConstraintLayout) rootView, buttonAddDevices,
          emptyLabel, noDeviceTrackedFragmentView, onboardingLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
