/*
 * Turns the activity_permission_onboarding layout into typed view references. inflate builds the
 * view tree, then bind looks up nine required views under its ConstraintLayout root and passes
 * them to the private constructor, which stores them as public final fields. Both inflate
 * overloads finish in bind, and only bind calls the constructor, so every instance holds non-null
 * views. When any lookup fails, bind throws before an instance exists and names the first missing
 * id in lookup order.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenverex.timr.R;

@SuppressWarnings("CanBeFinal")
public final class ActivityPermissionOnboardingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAskMe;

  @NonNull
  public final Button buttonNotNow;

  @NonNull
  public final CheckBox checkBoxStartStopReminder;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutStartStopReminder;

  @NonNull
  public final TextView text;

  private ActivityPermissionOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAskMe, @NonNull Button buttonNotNow,
      @NonNull CheckBox checkBoxStartStopReminder, @NonNull TextView detailText,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView image, @NonNull LinearLayout layoutStartStopReminder,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.buttonAskMe = buttonAskMe;
    this.buttonNotNow = buttonNotNow;
    this.checkBoxStartStopReminder = checkBoxStartStopReminder;
    this.detailText = detailText;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.image = image;
    this.layoutStartStopReminder = layoutStartStopReminder;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // while still returning the layout's own root. With true it would return parent itself, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_permission_onboarding, parent, false);
    // An attachToParent of true needs a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found. A full set of views returns from inside the block, so the code after it runs only
    // on failure.
    missingId: {
      id = R.id.button_ask_me;
      // findChildViewById searches the root's children and their subtrees, and returns null when
      // nothing there has the id. The lookup order fixes which id gets reported: if image and text
      // are both absent, the message names image.
      Button buttonAskMe = ViewBindings.findChildViewById(rootView, id);
      if (buttonAskMe == null) {
        break missingId;
      }

      id = R.id.button_not_now;
      Button buttonNotNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotNow == null) {
        break missingId;
      }

      id = R.id.checkBox_start_stop_reminder;
      CheckBox checkBoxStartStopReminder = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxStartStopReminder == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_start_stop_reminder;
      LinearLayout layoutStartStopReminder = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartStopReminder == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point, but the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityPermissionOnboardingBinding((ConstraintLayout) rootView, buttonAskMe,
          buttonNotNow, checkBoxStartStopReminder, detailText, guidelineEnd, guidelineStart, image,
          layoutStartStopReminder, text);
    }
    // Reached only through a break. The message carries the full resource name, for example
    // "com.fenverex.timr:id/button_ask_me".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
