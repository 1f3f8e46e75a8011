/*
 * Binds a toolbar layout whose root is an AppCompat Toolbar holding a title text view and a close
 * image view. bind checks action_bar_title and then button_close, throws a NullPointerException
 * naming the first one missing, and otherwise casts the root to Toolbar; getRoot returns that
 * toolbar.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.fenverex.timr.R;

public final class LayoutInfoScreenToolbarBinding {
  /**
   * Typed as the AppCompat Toolbar, so bind throws ClassCastException if the root is any other
   * kind of view.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ImageView buttonClose;

  private LayoutInfoScreenToolbarBinding(@NonNull Toolbar rootView,
      @NonNull TextView actionBarTitle, @NonNull ImageView buttonClose) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.buttonClose = buttonClose;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoScreenToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.action_bar_title;
      TextView actionBarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      // Checked second, so this ID appears in the error only when the title was found.
      id = R.id.button_close;
      ImageView buttonClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      return new LayoutInfoScreenToolbarBinding((Toolbar) rootView, actionBarTitle, buttonClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
