/*
 * Binds the privacy policy page layout, whose only bound child is a text view; inflate builds the
 * view tree, and bind finds that text view and wraps it with the root.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelio.R;

public final class ActivitySettingsPrivacyPolicyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView privacyPolicy;

  private ActivitySettingsPrivacyPolicyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView privacyPolicy) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsPrivacyPolicyFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsPrivacyPolicyFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent, which is what
    // bind expects. attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_settings_privacy_policy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsPrivacyPolicyFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // With a single lookup, the throw is reached only when privacy_policy is absent under
    // rootView.
    missingId: {
      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivitySettingsPrivacyPolicyFragmentBinding((ConstraintLayout) rootView,
          privacyPolicy);
    }
    // In that case the message ends in id/privacy_policy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
