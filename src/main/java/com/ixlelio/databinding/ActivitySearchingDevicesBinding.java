/*
 * Gives typed access to the device-search screen's stop button, discovered-count text, empty-state
 * text and Lottie animation. inflate creates the view tree from the searching-devices layout and
 * hands it to bind. bind resolves the four views by id under the given root and builds the binding
 * only after all are found, so callers never see a field left null.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixlelio.R;

public final class ActivitySearchingDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonStopSearching;

  @NonNull
  public final TextView devicesDiscoveredCounter;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  private ActivitySearchingDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonStopSearching, @NonNull TextView devicesDiscoveredCounter,
      @NonNull TextView emptyLabel, @NonNull LottieAnimationView lottieAnimation) {
    this.rootView = rootView;
    this.buttonStopSearching = buttonStopSearching;
    this.devicesDiscoveredCounter = devicesDiscoveredCounter;
    this.emptyLabel = emptyLabel;
    this.lottieAnimation = lottieAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchingDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not apply the root's layout_ attributes, and the root
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchingDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_searching_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchingDevicesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // The lookups run button, counter, empty label, animation; if the counter is missing, id holds
    // R.id.devices_discovered_counter when the break reaches the throw.
    missingId: {
      id = R.id.button_stop_searching;
      Button buttonStopSearching = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopSearching == null) {
        break missingId;
      }

      id = R.id.devices_discovered_counter;
      TextView devicesDiscoveredCounter = ViewBindings.findChildViewById(rootView, id);
      if (devicesDiscoveredCounter == null) {
        break missingId;
      }

      id = R.id.empty_label;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout layout root and throws ClassCastException otherwise.
      return new ActivitySearchingDevicesBinding((ConstraintLayout) rootView, buttonStopSearching,
          devicesDiscoveredCounter, emptyLabel, lottieAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a layout that drops any of these ids
    // fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
