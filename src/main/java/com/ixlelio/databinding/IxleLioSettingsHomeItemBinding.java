/*
 * Binds the settings home item layout, rooted at a ConstraintLayout, to typed fields for an action
 * button, a title, a subtitle and the container. The inflate overloads create the layout and pass
 * the root to bind. bind looks up the button, subtitle and title by id in that order and throws,
 * naming the first one missing, while the container field is the root view itself. A binding holds
 * only these final references.
 */
package com.ixlelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelio.R;

public final class IxleLioSettingsHomeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton ixleLioSettingsHomeItemAction;

  @NonNull
  public final ConstraintLayout ixleLioSettingsHomeItemContainer;

  @NonNull
  public final TextView ixleLioSettingsHomeItemSubtitle;

  @NonNull
  public final TextView ixleLioSettingsHomeItemTitle;

  private IxleLioSettingsHomeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton ixleLioSettingsHomeItemAction,
      @NonNull ConstraintLayout ixleLioSettingsHomeItemContainer,
      @NonNull TextView ixleLioSettingsHomeItemSubtitle,
      @NonNull TextView ixleLioSettingsHomeItemTitle) {
    this.rootView = rootView;
    this.ixleLioSettingsHomeItemAction = ixleLioSettingsHomeItemAction;
    this.ixleLioSettingsHomeItemContainer = ixleLioSettingsHomeItemContainer;
    this.ixleLioSettingsHomeItemSubtitle = ixleLioSettingsHomeItemSubtitle;
    this.ixleLioSettingsHomeItemTitle = ixleLioSettingsHomeItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxleLioSettingsHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxleLioSettingsHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.punt_punt_settings_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxleLioSettingsHomeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.punt_punt_settings_home_item_action;
      AppCompatButton ixleLioSettingsHomeItemAction = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioSettingsHomeItemAction == null) {
        break missingId;
      }

      // The container is not looked up by id: it is the root view cast to ConstraintLayout, so it
      // and getRoot() refer to the same object. A root of any other type throws ClassCastException
      // here, before the subtitle and title are checked.
      ConstraintLayout ixleLioSettingsHomeItemContainer = (ConstraintLayout) rootView;

      id = R.id.punt_punt_settings_home_item_subtitle;
      TextView ixleLioSettingsHomeItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioSettingsHomeItemSubtitle == null) {
        break missingId;
      }

      id = R.id.punt_punt_settings_home_item_title;
      TextView ixleLioSettingsHomeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ixleLioSettingsHomeItemTitle == null) {
        break missingId;
      }

      return new IxleLioSettingsHomeItemBinding((ConstraintLayout) rootView,
          ixleLioSettingsHomeItemAction, ixleLioSettingsHomeItemContainer,
          ixleLioSettingsHomeItemSubtitle, ixleLioSettingsHomeItemTitle);
    }
    // If, for example, the subtitle is missing, id still holds the subtitle's id from its
    // assignment, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
