/*
 * Attaches the finish fragment's click handler to its finish button and detaches it on unbind. The
 * button itself is not stored in any fragment field.
 */
package com.fenverex.timr.ui.setupwizard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class WizardFinishFragment_ViewBinding implements Unbinder {
  private WizardFinishFragment target;

  private View finishButtonView;

  @UiThread
  public WizardFinishFragment_ViewBinding(final WizardFinishFragment target, View source) {
    this.target = target;

    View view;
    // Only a handler is bound for this id, so the description names just the method and no
    // fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_finished, "method 'onFinishClicked'");
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is checked and cleared directly because no fragment fields need nulling
    // afterwards; a repeated call still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
