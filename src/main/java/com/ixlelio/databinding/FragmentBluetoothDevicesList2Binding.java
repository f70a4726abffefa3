/*
 * Binds a layout whose one required child is a LinearLayout with id deviceList under a
 * ConstraintLayout root. inflate produces the tree, and bind finds that child, failing with
 * NullPointerException if it is absent.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelio.R;

public final class FragmentBluetoothDevicesList2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FragmentBluetoothDevicesListBinding binds the same deviceList id as a ListView; here the found
   * view must be a LinearLayout, because the assignment in bind casts it.
   */
  @NonNull
  public final LinearLayout deviceList;

  private FragmentBluetoothDevicesList2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout deviceList) {
    this.rootView = rootView;
    this.deviceList = deviceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothDevicesList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothDevicesList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached from parent; if attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_bluetooth_devices_list_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothDevicesList2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // This is the only check, so id is R.id.deviceList whenever the throw runs.
    missingId: {
      id = R.id.deviceList;
      LinearLayout deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      // Reached only when deviceList was found; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentBluetoothDevicesList2Binding((ConstraintLayout) rootView, deviceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
