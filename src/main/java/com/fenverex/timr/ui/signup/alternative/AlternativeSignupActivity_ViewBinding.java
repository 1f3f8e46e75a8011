/*
 * Binds the viewPager field of an AlternativeSignupActivity to the layout's ViewPager and clears
 * it again on unbind.
 */
package com.fenverex.timr.ui.signup.alternative;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class AlternativeSignupActivity_ViewBinding implements Unbinder {
  private AlternativeSignupActivity target;

  public AlternativeSignupActivity_ViewBinding(AlternativeSignupActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AlternativeSignupActivity target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
