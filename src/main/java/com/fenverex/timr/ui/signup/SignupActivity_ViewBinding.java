/*
 * Finds the view with id pager under the source view, checks that it is a NonSwipeableViewPager
 * and stores it in the SignupActivity's viewPager field. unbind nulls that field, and a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.fenverex.timr.ui.signup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.setupwizard.NonSwipeableViewPager;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  public SignupActivity_ViewBinding(SignupActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
