/*
 * Gives typed access to the activity_devices_found layout: thirteen child views looked up by id,
 * plus the root exposed as container. inflate builds the tree and hands its root to bind. bind
 * checks each id in a fixed order, stops at the first one that is absent and throws a
 * NullPointerException naming it. Only when every lookup succeeds does the private constructor
 * store the views in public final fields.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelio.R;
import com.ixlelio.ui.components.InfoView;

public final class ActivityDevicesFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bluetoothContainer;

  @NonNull
  public final FragmentContainerView bluetoothDevicesList;

  /**
   * Not a child view: bind fills this with the root itself, so container and getRoot() refer to
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout deviceFoundBar;

  @NonNull
  public final InfoView infoViewBluetooth;

  @NonNull
  public final InfoView infoViewWifi;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ConstraintLayout saveContainer;

  @NonNull
  public final TextView searchingLabel;

  @NonNull
  public final TextView titleBluetooth;

  @NonNull
  public final TextView titleWifi;

  @NonNull
  public final ConstraintLayout wifiContainer;

  /**
   * Bound from the camelCase id wifiDevicesList, unlike the snake_case bluetooth_devices_list, so
   * renaming that id in the layout has to be mirrored in bind.
   */
  @NonNull
  public final FragmentContainerView wifiDevicesList;

  private ActivityDevicesFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bluetoothContainer,
      @NonNull FragmentContainerView bluetoothDevicesList,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout deviceFoundBar,
      @NonNull InfoView infoViewBluetooth, @NonNull InfoView infoViewWifi,
      @NonNull ImageButton refreshButton, @NonNull Button saveButton,
      @NonNull ConstraintLayout saveContainer, @NonNull TextView searchingLabel,
      @NonNull TextView titleBluetooth, @NonNull TextView titleWifi,
      @NonNull ConstraintLayout wifiContainer, @NonNull FragmentContainerView wifiDevicesList) {
    this.rootView = rootView;
    this.bluetoothContainer = bluetoothContainer;
    this.bluetoothDevicesList = bluetoothDevicesList;
    this.container = container;
    this.deviceFoundBar = deviceFoundBar;
    this.infoViewBluetooth = infoViewBluetooth;
    this.infoViewWifi = infoViewWifi;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
    this.saveContainer = saveContainer;
    this.searchingLabel = searchingLabel;
    this.titleBluetooth = titleBluetooth;
    this.titleWifi = titleWifi;
    this.wifiContainer = wifiContainer;
    this.wifiDevicesList = wifiDevicesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not turned into LayoutParams, so the
    // root has none until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent; attaching
    // happens separately below so bind still receives that root.
    View root = inflater.inflate(R.layout.activity_devices_found, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesFoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the first one in the
      // sequence is reported.
      id = R.id.bluetooth_container;
      // findChildViewById yields null when the id is not found; a view of another type instead
      // fails the assignment with ClassCastException.
      ConstraintLayout bluetoothContainer = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothContainer == null) {
        break missingId;
      }

      id = R.id.bluetooth_devices_list;
      FragmentContainerView bluetoothDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDevicesList == null) {
        break missingId;
      }

      // The root doubles as container; this cast runs after the two bluetooth lookups but before
      // the rest, so a non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.device_found_bar;
      ConstraintLayout deviceFoundBar = ViewBindings.findChildViewById(rootView, id);
      if (deviceFoundBar == null) {
        break missingId;
      }

      id = R.id.info_view_bluetooth;
      InfoView infoViewBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (infoViewBluetooth == null) {
        break missingId;
      }

      id = R.id.info_view_wifi;
      InfoView infoViewWifi = ViewBindings.findChildViewById(rootView, id);
      if (infoViewWifi == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_container;
      ConstraintLayout saveContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveContainer == null) {
        break missingId;
      }

      id = R.id.searching_label;
      TextView searchingLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchingLabel == null) {
        break missingId;
      }

      id = R.id.title_bluetooth;
      TextView titleBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (titleBluetooth == null) {
        break missingId;
      }

      id = R.id.title_wifi;
      TextView titleWifi = ViewBindings.findChildViewById(rootView, id);
      if (titleWifi == null) {
        break missingId;
      }

      id = R.id.wifi_container;
      ConstraintLayout wifiContainer = ViewBindings.findChildViewById(rootView, id);
      if (wifiContainer == null) {
        break missingId;
      }

      id = R.id.wifiDevicesList;
      FragmentContainerView wifiDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (wifiDevicesList == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views; rootView is passed both
      // as the root and, through container, as a field.
      return new ActivityDevicesFoundBinding((ConstraintLayout) rootView, bluetoothContainer,
          bluetoothDevicesList, container, deviceFoundBar, infoViewBluetooth, infoViewWifi,
          refreshButton, saveButton, saveContainer, searchingLabel, titleBluetooth, titleWifi,
          wifiContainer, wifiDevicesList);
    }
    // id still holds the lookup that failed: a missing save button leaves id at R.id.save_button,
    // and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
