/*
 * Finds the two children of the Wi-Fi list layout, the row container and the show-more button,
 * once, and keeps them with the ConstraintLayout root. Both inflate overloads lead into bind.
 * Attaching to a parent happens after inflation, so bind always receives the layout root itself.
 * bind checks the children in order and stops at the first one that is absent.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelio.R;

/**
 * Binds fragment_wifi_devices_list_2: the rows of WifiListFragment2 and its show-more button.
 */
public final class FragmentWifiDevicesList2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout deviceList;

  @NonNull
  public final Button showMoreWifis;

  private FragmentWifiDevicesList2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout deviceList, @NonNull Button showMoreWifis) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.showMoreWifis = showMoreWifis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiDevicesList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiDevicesList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wifi_devices_list_2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiDevicesList2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that child's id; if both are absent the
    // message names deviceList, the one checked first.
    missingId: {
      id = R.id.deviceList;
      LinearLayout deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.show_more_wifis;
      Button showMoreWifis = ViewBindings.findChildViewById(rootView, id);
      if (showMoreWifis == null) {
        break missingId;
      }

      // Constructed only after every lookup succeeds, so neither view field is ever null.
      return new FragmentWifiDevicesList2Binding((ConstraintLayout) rootView, deviceList,
          showMoreWifis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
