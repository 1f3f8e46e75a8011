/*
 * Binds the previous and next buttons, the ViewPager and the page indicator container of an
 * InfoScreenActivity from its root view, then releases them on unbind. It keeps only the target
 * and registers no listeners, so the buttons' click handling is not set up here.
 */
package com.fenverex.timr.ui.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class InfoScreenActivity_ViewBinding implements Unbinder {
  private InfoScreenActivity target;

  public InfoScreenActivity_ViewBinding(InfoScreenActivity target, View source) {
    this.target = target;

    target.buttonPrevious = Utils.findRequiredViewAsType(source, R.id.buttonPrevious, "field 'buttonPrevious'", Button.class);
    target.buttonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'buttonNext'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Typed only as ViewGroup, so any layout container with this id is accepted.
    target.pageIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.pageIndicatorContainer, "field 'pageIndicatorContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    InfoScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonPrevious = null;
    target.buttonNext = null;
    target.viewPager = null;
    target.pageIndicatorContainer = null;
  }
}
