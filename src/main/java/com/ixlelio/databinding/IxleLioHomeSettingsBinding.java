/*
 * Binds the home settings layout, rooted at a LinearLayout, to typed fields for its title,
 * subtitle and switch. Both inflate overloads inflate the layout and pass the root to bind, which
 * can also be called on a view inflated elsewhere. bind looks up each child by id in a fixed
 * order. It either returns a binding holding the final references or throws, naming the first id
 * it could not find.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelio.R;

public final class IxleLioHomeSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ixleLioSettingsSubtitle;

  @NonNull
  public final TextView ixleLioSettingsTitle;

  @NonNull
  public final SwitchCompat ixleLioSettingsToggle;

  private IxleLioHomeSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ixleLioSettingsSubtitle, @NonNull TextView ixleLioSettingsTitle,
      @NonNull SwitchCompat ixleLioSettingsToggle) {
    this.rootView = rootView;
    this.ixleLioSettingsSubtitle = ixleLioSettingsSubtitle;
    this.ixleLioSettingsTitle = ixleLioSettingsTitle;
    this.ixleLioSettingsToggle = ixleLioSettingsToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxleLioHomeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxleLioHomeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only supplies layout params and any attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.punt_punt_home_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since parent is used here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxleLioHomeSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.punt_punt_settings_subtitle;
      TextView ixleLioSettingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioSettingsSubtitle == null) {
        break missingId;
      }

      id = R.id.punt_punt_settings_title;
      TextView ixleLioSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioSettingsTitle == null) {
        break missingId;
      }

      id = R.id.punt_punt_settings_toggle;
      SwitchCompat ixleLioSettingsToggle = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioSettingsToggle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new IxleLioHomeSettingsBinding((LinearLayout) rootView, ixleLioSettingsSubtitle,
          ixleLioSettingsTitle, ixleLioSettingsToggle);
    }
    // id still holds the last id tried, so getResourceName turns the id that failed into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
