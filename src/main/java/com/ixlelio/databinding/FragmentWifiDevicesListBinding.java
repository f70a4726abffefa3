/*
 * Gives callers the ListView of a FrameLayout-rooted list layout as a field. inflate creates the
 * layout without attaching, adds it to the parent by hand when asked, and hands the root to bind.
 * bind throws a NullPointerException naming the id if the ListView is absent.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelio.R;

/**
 * Binds fragment_wifi_devices_list, the list of WifiListFragment.
 */
public final class FragmentWifiDevicesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView deviceList;

  private FragmentWifiDevicesListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView deviceList) {
    this.rootView = rootView;
    this.deviceList = deviceList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wifi_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiDevicesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deviceList;
      // The second Wi-Fi list layout uses the same id for a LinearLayout; here a view of another
      // type under this id fails the assignment with a ClassCastException.
      ListView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new FragmentWifiDevicesListBinding((FrameLayout) rootView, deviceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
