/*
 * Binds the settings home page: a logo image, a build-version text, a LinearLayout of item rows
 * and a title text. inflate turns the home-fragment layout into views, and bind resolves those
 * four by id, throwing if any is absent. Code using the binding can therefore read every field
 * without null checks.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelio.R;

public final class ActivitySettingsHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingHomeApptitudeLogo;

  @NonNull
  public final TextView settingHomeBuildVersion;

  /**
   * bind only checks that this view exists and is a LinearLayout, not what it holds.
   */
  @NonNull
  public final LinearLayout settingHomeFragmentItems;

  @NonNull
  public final TextView settingHomeFragmentTitle;

  private ActivitySettingsHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView settingHomeApptitudeLogo, @NonNull TextView settingHomeBuildVersion,
      @NonNull LinearLayout settingHomeFragmentItems,
      @NonNull TextView settingHomeFragmentTitle) {
    this.rootView = rootView;
    this.settingHomeApptitudeLogo = settingHomeApptitudeLogo;
    this.settingHomeBuildVersion = settingHomeBuildVersion;
    this.settingHomeFragmentItems = settingHomeFragmentItems;
    this.settingHomeFragmentTitle = settingHomeFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created detached; adding it to parent is a separate step, so the view
    // passed to bind is the layout root and never parent.
    View root = inflater.inflate(R.layout.activity_settings_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsHomeFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // id is reassigned before each lookup so that on break it names the view that was not found; a
    // layout lacking the title leaves id at R.id.setting_home_fragment_title.
    missingId: {
      id = R.id.setting_home_apptitude_logo;
      ImageView settingHomeApptitudeLogo = ViewBindings.findChildViewById(rootView, id);
      if (settingHomeApptitudeLogo == null) {
        break missingId;
      }

      id = R.id.setting_home_build_version;
      TextView settingHomeBuildVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingHomeBuildVersion == null) {
        break missingId;
      }

      id = R.id.setting_home_fragment_items;
      LinearLayout settingHomeFragmentItems = ViewBindings.findChildViewById(rootView, id);
      if (settingHomeFragmentItems == null) {
        break missingId;
      }

      id = R.id.setting_home_fragment_title;
      TextView settingHomeFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingHomeFragmentTitle == null) {
        break missingId;
      }

      // All four views are known non-null here; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ActivitySettingsHomeFragmentBinding((ConstraintLayout) rootView,
          settingHomeApptitudeLogo, settingHomeBuildVersion, settingHomeFragmentItems,
          settingHomeFragmentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
