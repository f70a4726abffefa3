/*
 * Gives typed access to the views of the activity_alert layout. Either inflate overload builds the
 * tree and passes its root to bind, which finds the one required TextView by id and stores it with
 * the root. If the label is absent, bind throws a NullPointerException naming the id. A root that
 * is not a ConstraintLayout fails with ClassCastException.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelio.R;

public final class ActivityAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelStopAlarm;

  private ActivityAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelStopAlarm) {
    this.rootView = rootView;
    this.labelStopAlarm = labelStopAlarm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root instead of the parent, while
    // a non-null parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.activity_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.label_stop_alarm;
      TextView labelStopAlarm = ViewBindings.findChildViewById(rootView, id);
      if (labelStopAlarm == null) {
        break missingId;
      }

      return new ActivityAlertBinding((ConstraintLayout) rootView, labelStopAlarm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
