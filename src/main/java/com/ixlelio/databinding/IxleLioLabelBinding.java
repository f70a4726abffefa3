/*
 * Binds the label layout, rooted at a ConstraintLayout, to a single TextView field. inflate
 * creates the layout and passes the root to bind. bind looks up that one child by id and, if it is
 * absent, throws with the id's resource name.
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

public final class IxleLioLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ixleLioLabel;

  private IxleLioLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ixleLioLabel) {
    this.rootView = rootView;
    this.ixleLioLabel = ixleLioLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxleLioLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxleLioLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for layout params; attaching happens in the next
    // step when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.punt_punt_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxleLioLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.punt_punt_label;
      TextView ixleLioLabel = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; the TextView is found among its
      // children rather than being the root itself.
      return new IxleLioLabelBinding((ConstraintLayout) rootView, ixleLioLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
