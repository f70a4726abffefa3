/*
 * Binds one row of the tracked-devices list: an IxleLioLabel, device name and distance texts, an
 * info LinearLayout, a tracking icon and a ConstraintLayout holding the wifi icon. Inflating with
 * a parent and attachToParent false gives the row layout params without adding it to that parent.
 * bind resolves all six views before building the holder and throws on the first missing one.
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
import com.ixlelio.ui.components.IxleLioLabel;

public final class BluetoothDevicesTrackedListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxleLioLabel addedLabel;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView infoDistance;

  @NonNull
  public final ImageView trackingIcon;

  /**
   * Nested ConstraintLayout found by id under the root; it is a separate view from rootView even
   * though both have this type.
   */
  @NonNull
  public final ConstraintLayout wifiIconContainer;

  /**
   * Private, so bind is the only creator and every field is set once from a successful lookup.
   */
  private BluetoothDevicesTrackedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxleLioLabel addedLabel, @NonNull TextView deviceName,
      @NonNull LinearLayout infoContainer, @NonNull TextView infoDistance,
      @NonNull ImageView trackingIcon, @NonNull ConstraintLayout wifiIconContainer) {
    this.rootView = rootView;
    this.addedLabel = addedLabel;
    this.deviceName = deviceName;
    this.infoContainer = infoContainer;
    this.infoDistance = infoDistance;
    this.trackingIcon = trackingIcon;
    this.wifiIconContainer = wifiIconContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothDevicesTrackedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothDevicesTrackedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here when attachToParent is false; the root's layout_ attributes are then
    // not applied.
    View root = inflater.inflate(R.layout.bluetooth_devices_tracked_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothDevicesTrackedListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // Lookups go label, name, container, distance, tracking icon, wifi container; a missing
    // device_name leaves id at R.id.device_name when control reaches the throw.
    missingId: {
      id = R.id.added_label;
      // The found view must be a IxleLioLabel. Any other type under this id throws
      // ClassCastException at this assignment.
      IxleLioLabel addedLabel = ViewBindings.findChildViewById(rootView, id);
      if (addedLabel == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.info_distance;
      TextView infoDistance = ViewBindings.findChildViewById(rootView, id);
      if (infoDistance == null) {
        break missingId;
      }

      id = R.id.tracking_icon;
      ImageView trackingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackingIcon == null) {
        break missingId;
      }

      id = R.id.wifi_icon_container;
      ConstraintLayout wifiIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (wifiIconContainer == null) {
        break missingId;
      }

      // The six locals are all non-null at this point; the cast needs a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new BluetoothDevicesTrackedListItemBinding((ConstraintLayout) rootView, addedLabel,
          deviceName, infoContainer, infoDistance, trackingIcon, wifiIconContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the resource name, for example one
    // ending in id/tracking_icon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
