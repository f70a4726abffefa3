/*
 * Binds the settings screen layout: a back button, a close button and a FragmentContainerView.
 * inflate builds the tree without attaching it and optionally adds it to parent. bind then looks
 * up the three views and fails fast on the first absent one.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelio.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton settingsBack;

  @NonNull
  public final AppCompatButton settingsClose;

  @NonNull
  public final FragmentContainerView settingsFragments;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton settingsBack, @NonNull AppCompatButton settingsClose,
      @NonNull FragmentContainerView settingsFragments) {
    this.rootView = rootView;
    this.settingsBack = settingsBack;
    this.settingsClose = settingsClose;
    this.settingsFragments = settingsFragments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes be read against
    // parent, while attachment is left to the check below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // The checks run back, close, fragments; the first null breaks out with id naming that view
    // for the error message.
    missingId: {
      id = R.id.settings_back;
      AppCompatButton settingsBack = ViewBindings.findChildViewById(rootView, id);
      if (settingsBack == null) {
        break missingId;
      }

      id = R.id.settings_close;
      AppCompatButton settingsClose = ViewBindings.findChildViewById(rootView, id);
      if (settingsClose == null) {
        break missingId;
      }

      id = R.id.settings_fragments;
      FragmentContainerView settingsFragments = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragments == null) {
        break missingId;
      }

      // Reached only if all three lookups returned views; the root must be a ConstraintLayout for
      // this cast to succeed.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, settingsBack, settingsClose,
          settingsFragments);
    }
    // For a missing close button, the message ends in id/settings_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
