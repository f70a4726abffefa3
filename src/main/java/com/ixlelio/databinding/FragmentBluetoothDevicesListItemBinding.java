/*
 * Binds one device row layout: an IxleLioLabel, check and cross icons, name and distance texts, an
 * info LinearLayout and a nested ConstraintLayout for the wifi icon. inflate builds the row, and
 * bind looks up the seven views in declaration order, building the holder only when each is
 * present. On the first absent view it throws NullPointerException naming that id.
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

public final class FragmentBluetoothDevicesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxleLioLabel addedLabel;

  /**
   * checkIcon and crossIcon are separate required views; bind fails if either is missing, whatever
   * its visibility.
   */
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView infoDistance;

  @NonNull
  public final ConstraintLayout wifiIconContainer;

  /**
   * Private; bind is the only creator and passes views already checked non-null.
   */
  private FragmentBluetoothDevicesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxleLioLabel addedLabel, @NonNull ImageView checkIcon, @NonNull ImageView crossIcon,
      @NonNull TextView deviceName, @NonNull LinearLayout infoContainer,
      @NonNull TextView infoDistance, @NonNull ConstraintLayout wifiIconContainer) {
    this.rootView = rootView;
    this.addedLabel = addedLabel;
    this.checkIcon = checkIcon;
    this.crossIcon = crossIcon;
    this.deviceName = deviceName;
    this.infoContainer = infoContainer;
    this.infoDistance = infoDistance;
    this.wifiIconContainer = wifiIconContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothDevicesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the row root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothDevicesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params and keeps the row
    // unattached unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.fragment_bluetooth_devices_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothDevicesListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // Order is label, check, cross, name, container, distance, wifi; if both icons were missing,
    // only check_icon would be reported, since its break comes first.
    missingId: {
      id = R.id.added_label;
      // A view with this id that is not a IxleLioLabel throws ClassCastException at this
      // assignment.
      IxleLioLabel addedLabel = ViewBindings.findChildViewById(rootView, id);
      if (addedLabel == null) {
        break missingId;
      }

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

      id = R.id.wifi_icon_container;
      ConstraintLayout wifiIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (wifiIconContainer == null) {
        break missingId;
      }

      // All seven views are non-null here; a root other than ConstraintLayout throws
      // ClassCastException.
      return new FragmentBluetoothDevicesListItemBinding((ConstraintLayout) rootView, addedLabel,
          checkIcon, crossIcon, deviceName, infoContainer, infoDistance, wifiIconContainer);
    }
    // getResourceName gives package:type/entry, so a missing cross icon yields a message ending in
    // id/cross_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
