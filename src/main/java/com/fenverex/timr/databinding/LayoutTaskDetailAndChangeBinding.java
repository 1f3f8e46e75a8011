/*
 * Gives typed access to the task-detail-and-change layout: a RelativeLayout root with two
 * LinearLayouts, an image view and a text view. bind resolves the four children in order and
 * returns a binding whose fields are all non-null, or throws naming the first missing id. Callers
 * pass a root they already hold.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenverex.timr.R;

public final class LayoutTaskDetailAndChangeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonChangeTask;

  @NonNull
  public final ImageView buttonChangeTaskIcon;

  @NonNull
  public final TextView buttonChangeTaskText;

  @NonNull
  public final LinearLayout buttonTaskDetail;

  private LayoutTaskDetailAndChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonChangeTask, @NonNull ImageView buttonChangeTaskIcon,
      @NonNull TextView buttonChangeTaskText, @NonNull LinearLayout buttonTaskDetail) {
    this.rootView = rootView;
    this.buttonChangeTask = buttonChangeTask;
    this.buttonChangeTaskIcon = buttonChangeTaskIcon;
    this.buttonChangeTaskText = buttonChangeTaskText;
    this.buttonTaskDetail = buttonTaskDetail;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For example, if only button_change_task_text is missing, the first two lookups succeed and id
   * is set to that view's id. The null check then breaks out, and the message ends with
   * id/button_change_task_text. A root that is not a RelativeLayout fails only at the cast in the
   * return, after all four children were found.
   */
  @NonNull
  public static LayoutTaskDetailAndChangeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.button_change_task;
      LinearLayout buttonChangeTask = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeTask == null) {
        break missingId;
      }

      id = R.id.button_change_task_icon;
      ImageView buttonChangeTaskIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeTaskIcon == null) {
        break missingId;
      }

      id = R.id.button_change_task_text;
      TextView buttonChangeTaskText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeTaskText == null) {
        break missingId;
      }

      id = R.id.button_task_detail;
      LinearLayout buttonTaskDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonTaskDetail == null) {
        break missingId;
      }

      return new LayoutTaskDetailAndChangeBinding((RelativeLayout) rootView, buttonChangeTask,
          buttonChangeTaskIcon, buttonChangeTaskText, buttonTaskDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
