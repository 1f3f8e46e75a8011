/*
 * Binds views from an inflated layout to the dialog fragment's fields and routes clicks on the
 * action and cancel buttons to onAction and onCancel. unbind reverses all of it and may run only
 * once per binding.
 */
package com.fenverex.timr.modules.location;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class LocationRequiredDialogFragment_ViewBinding implements Unbinder {
  private LocationRequiredDialogFragment target;

  private View buttonActionView;

  private View buttonCancelView;

  public LocationRequiredDialogFragment_ViewBinding(final LocationRequiredDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.accuracy = Utils.findRequiredViewAsType(source, R.id.accuracy, "field 'accuracy'", TextView.class);
    target.locationPin = Utils.findRequiredViewAsType(source, R.id.locationPin, "field 'locationPin'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonAction, "field 'buttonAction' and method 'onAction'");
    target.buttonAction = Utils.castView(view, R.id.buttonAction, "field 'buttonAction'", Button.class);
    // The button views are kept in fields so unbind can remove their listeners later.
    buttonActionView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls onAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onCancel'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", Button.class);
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    LocationRequiredDialogFragment target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of acting silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
    target.accuracy = null;
    target.locationPin = null;
    target.progressBar = null;
    target.buttonAction = null;
    target.buttonCancel = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the fragment.
    buttonActionView.setOnClickListener(null);
    buttonActionView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
  }
}
