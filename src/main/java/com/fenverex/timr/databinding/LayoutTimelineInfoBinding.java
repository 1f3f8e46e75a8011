/*
 * Wraps an informational timeline row with an action icon, an info image, a connecting line and a
 * title text. inflate() builds the row and optionally attaches it, then delegates to bind().
 * bind() looks up the four children in a fixed order and fails on the first one that is missing,
 * so a returned binding always has every reference set.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.timr.R;

public final class LayoutTimelineInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewActionIcon;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView textViewTitle;

  private LayoutTimelineInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewActionIcon, @NonNull ImageView imageViewInfo,
      @NonNull View lineView, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewActionIcon = imageViewActionIcon;
    this.imageViewInfo = imageViewInfo;
    this.lineView = lineView;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with layout parameters for the parent but not attached; attachment,
    // when requested, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_timeline_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineInfoBinding bind(@NonNull View rootView) {
    int id;
    // Only a break leaves this block; for example, if image_view_info is absent, the search stops
    // there and line_view and text_view_title are never looked up.
    missingId: {
      id = R.id.image_view_action_icon;
      ImageView imageViewActionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewActionIcon == null) {
        break missingId;
      }

      id = R.id.image_view_info;
      ImageView imageViewInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout.
      return new LayoutTimelineInfoBinding((ConstraintLayout) rootView, imageViewActionIcon,
          imageViewInfo, lineView, textViewTitle);
    }
    // Uses the id stored before the failed lookup to build a message with its resource name, then
    // throws rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
