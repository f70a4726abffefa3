/*
 * Binds a row of the wifi devices list, rooted at a ConstraintLayout, to typed fields for its
 * views. The inflate overloads create the row and pass the root to bind. bind resolves the
 * children by id in a fixed order: check icon, cross icon, name, label, then icon container. It
 * throws with the resource name of the first id it cannot find, so when several are missing only
 * the earliest in that order is reported.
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
import com.ixlelio.ui.components.IxleLioLabel;

/**
 * Binding for one wifi device row: two icons, a name, a IxleLioLabel and the icon container, all
 * required.
 */
public final class IxleLioWifiDevicesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final IxleLioLabel safeZoneLabel;

  @NonNull
  public final ConstraintLayout wifiIconContainer;

  private IxleLioWifiDevicesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIcon, @NonNull ImageView crossIcon, @NonNull TextView deviceName,
      @NonNull IxleLioLabel safeZoneLabel, @NonNull ConstraintLayout wifiIconContainer) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.crossIcon = crossIcon;
    this.deviceName = deviceName;
    this.safeZoneLabel = safeZoneLabel;
    this.wifiIconContainer = wifiIconContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxleLioWifiDevicesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxleLioWifiDevicesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params; the manual addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.punt_punt_wifi_devices_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxleLioWifiDevicesListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.cross_icon;
      ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // Assigning the result to IxleLioLabel casts the found view, so a view of another type at
      // this id throws ClassCastException instead of being reported as missing.
      id = R.id.safeZoneLabel;
      IxleLioLabel safeZoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneLabel == null) {
        break missingId;
      }

      id = R.id.wifi_icon_container;
      // Unlike a container taken from the root itself, this one is looked up as a child, so the
      // root must contain a ConstraintLayout with this id.
      ConstraintLayout wifiIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (wifiIconContainer == null) {
        break missingId;
      }

      // Only the root is cast explicitly here, and it must be a ConstraintLayout.
      return new IxleLioWifiDevicesListItemBinding((ConstraintLayout) rootView, checkIcon,
          crossIcon, deviceName, safeZoneLabel, wifiIconContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
