/*
 * Gives typed access to the activity_main layout: nineteen child views looked up by id, plus the
 * root exposed as container. inflate builds the tree and hands its root to bind. bind checks each
 * id in a fixed order and throws a NullPointerException naming the first absent one. Only when
 * every lookup succeeds does the private constructor fill the public final fields, and getRoot
 * returns the same ConstraintLayout as container. Several fields are named ixleLio while their ids
 * begin with punt_punt, so a field name alone does not locate its view in the layout.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelio.R;
import com.ixlelio.ui.components.InfoView;
import com.ixlelio.ui.components.IxleLioHomeSettings;
import com.ixlelio.ui.components.IxleLioLabel;
import com.ixlelio.ui.components.IxleLioSwitch;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled with the root view itself rather than a looked-up child, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout homeSettingsContainer;

  @NonNull
  public final ConstraintLayout homeStatusContainer;

  @NonNull
  public final ConstraintLayout homeTopBar;

  @NonNull
  public final Button manageDevicesButton;

  @NonNull
  public final InfoView nothingToTrackInfo;

  /**
   * Found through id punt_punt_label, not an id named after this field; the same pairing of
   * ixleLio field with punt_punt id holds for the other ixleLio fields.
   */
  @NonNull
  public final IxleLioLabel ixleLioLabel;

  @NonNull
  public final ImageView ixleLioLogo;

  /**
   * ixleLioMotionSwitch and ixleLioTrackingSwitch share the type IxleLioHomeSettings and differ
   * only by id, so swapping those ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final IxleLioHomeSettings ixleLioMotionSwitch;

  /**
   * The scan switch and its two side labels are separate views with separate ids, so bind fails if
   * any one of the three is absent.
   */
  @NonNull
  public final IxleLioSwitch ixleLioScanSwitch;

  @NonNull
  public final TextView ixleLioScanSwitchLeftLabel;

  @NonNull
  public final TextView ixleLioScanSwitchRightLabel;

  @NonNull
  public final IxleLioHomeSettings ixleLioTrackingSwitch;

  /**
   * Typed as AppCompatButton, so the settings_button view in the layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton settingsButton;

  @NonNull
  public final ConstraintLayout startStopContainer;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final ConstraintLayout trackedDevicesContainer;

  @NonNull
  public final TextView trackedDevicesLabel;

  /**
   * Only the container is bound; any rows placed inside it have no fields here and must be reached
   * through this view.
   */
  @NonNull
  public final LinearLayout trackedDevicesList;

  @NonNull
  public final InfoView trackingDeactivatedInfo;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout homeSettingsContainer,
      @NonNull ConstraintLayout homeStatusContainer, @NonNull ConstraintLayout homeTopBar,
      @NonNull Button manageDevicesButton, @NonNull InfoView nothingToTrackInfo,
      @NonNull IxleLioLabel ixleLioLabel, @NonNull ImageView ixleLioLogo,
      @NonNull IxleLioHomeSettings ixleLioMotionSwitch, @NonNull IxleLioSwitch ixleLioScanSwitch,
      @NonNull TextView ixleLioScanSwitchLeftLabel, @NonNull TextView ixleLioScanSwitchRightLabel,
      @NonNull IxleLioHomeSettings ixleLioTrackingSwitch, @NonNull AppCompatButton settingsButton,
      @NonNull ConstraintLayout startStopContainer, @NonNull TextView statusLabel,
      @NonNull ConstraintLayout trackedDevicesContainer, @NonNull TextView trackedDevicesLabel,
      @NonNull LinearLayout trackedDevicesList, @NonNull InfoView trackingDeactivatedInfo) {
    this.rootView = rootView;
    this.container = container;
    this.homeSettingsContainer = homeSettingsContainer;
    this.homeStatusContainer = homeStatusContainer;
    this.homeTopBar = homeTopBar;
    this.manageDevicesButton = manageDevicesButton;
    this.nothingToTrackInfo = nothingToTrackInfo;
    this.ixleLioLabel = ixleLioLabel;
    this.ixleLioLogo = ixleLioLogo;
    this.ixleLioMotionSwitch = ixleLioMotionSwitch;
    this.ixleLioScanSwitch = ixleLioScanSwitch;
    this.ixleLioScanSwitchLeftLabel = ixleLioScanSwitchLeftLabel;
    this.ixleLioScanSwitchRightLabel = ixleLioScanSwitchRightLabel;
    this.ixleLioTrackingSwitch = ixleLioTrackingSwitch;
    this.settingsButton = settingsButton;
    this.startStopContainer = startStopContainer;
    this.statusLabel = statusLabel;
    this.trackedDevicesContainer = trackedDevicesContainer;
    this.trackedDevicesLabel = trackedDevicesLabel;
    this.trackedDevicesList = trackedDevicesList;
    this.trackingDeactivatedInfo = trackingDeactivatedInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; attaching to parent is done
    // separately so bind still gets that root, not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.home_settings_container;
      ConstraintLayout homeSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeSettingsContainer == null) {
        break missingId;
      }

      id = R.id.home_status_container;
      ConstraintLayout homeStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeStatusContainer == null) {
        break missingId;
      }

      id = R.id.home_top_bar;
      ConstraintLayout homeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (homeTopBar == null) {
        break missingId;
      }

      // manageDevicesButton is a camelCase id among snake_case ones; renaming it in the layout
      // changes the R.id field this line uses.
      id = R.id.manageDevicesButton;
      Button manageDevicesButton = ViewBindings.findChildViewById(rootView, id);
      if (manageDevicesButton == null) {
        break missingId;
      }

      id = R.id.nothing_to_track_info;
      InfoView nothingToTrackInfo = ViewBindings.findChildViewById(rootView, id);
      if (nothingToTrackInfo == null) {
        break missingId;
      }

      // From here the ids carry the punt_punt prefix while the locals and fields carry ixleLio;
      // only these assignments tie each pair together.
      id = R.id.punt_punt_label;
      IxleLioLabel ixleLioLabel = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioLabel == null) {
        break missingId;
      }

      id = R.id.punt_punt_logo;
      ImageView ixleLioLogo = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioLogo == null) {
        break missingId;
      }

      id = R.id.punt_punt_motion_switch;
      IxleLioHomeSettings ixleLioMotionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioMotionSwitch == null) {
        break missingId;
      }

      id = R.id.punt_punt_scan_switch;
      IxleLioSwitch ixleLioScanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioScanSwitch == null) {
        break missingId;
      }

      id = R.id.punt_punt_scan_switch_left_label;
      TextView ixleLioScanSwitchLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioScanSwitchLeftLabel == null) {
        break missingId;
      }

      id = R.id.punt_punt_scan_switch_right_label;
      TextView ixleLioScanSwitchRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioScanSwitchRightLabel == null) {
        break missingId;
      }

      id = R.id.punt_punt_tracking_switch;
      IxleLioHomeSettings ixleLioTrackingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioTrackingSwitch == null) {
        break missingId;
      }

      id = R.id.settings_button;
      AppCompatButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.start_stop_container;
      ConstraintLayout startStopContainer = ViewBindings.findChildViewById(rootView, id);
      if (startStopContainer == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.tracked_devices_container;
      ConstraintLayout trackedDevicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (trackedDevicesContainer == null) {
        break missingId;
      }

      id = R.id.tracked_devices_label;
      TextView trackedDevicesLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackedDevicesLabel == null) {
        break missingId;
      }

      id = R.id.tracked_devices_list;
      LinearLayout trackedDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (trackedDevicesList == null) {
        break missingId;
      }

      id = R.id.tracking_deactivated_info;
      InfoView trackingDeactivatedInfo = ViewBindings.findChildViewById(rootView, id);
      if (trackingDeactivatedInfo == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; rootView is passed twice, once as the
      // root and once as container.
      return new ActivityMainBinding((ConstraintLayout) rootView, container, homeSettingsContainer,
          homeStatusContainer, homeTopBar, manageDevicesButton, nothingToTrackInfo, ixleLioLabel,
          ixleLioLogo, ixleLioMotionSwitch, ixleLioScanSwitch, ixleLioScanSwitchLeftLabel,
          ixleLioScanSwitchRightLabel, ixleLioTrackingSwitch, settingsButton, startStopContainer,
          statusLabel, trackedDevicesContainer, trackedDevicesLabel, trackedDevicesList,
          trackingDeactivatedInfo);
    }
    // id holds the first failed lookup: if status_label is absent, the lookups after it are
    // skipped and the message ends with the resource name of status_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
