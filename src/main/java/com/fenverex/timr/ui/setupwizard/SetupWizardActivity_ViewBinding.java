/*
 * Wires the setup wizard activity's pager and its previous and next buttons to the activity's
 * fields and handlers, and undoes that wiring again. The constructor looks up each view in the
 * source hierarchy, stores it in the activity and also keeps its own reference to it. Those
 * references let unbind detach the listeners after the activity's fields are nulled. Unbind may
 * run only once after construction.
 */
package com.fenverex.timr.ui.setupwizard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class SetupWizardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind throws.
   */
  private SetupWizardActivity target;

  private View pagerView;

  /**
   * Kept so that unbind can remove exactly this listener instance from the pager, leaving any
   * other page listeners in place.
   */
  private ViewPager.OnPageChangeListener pagerPageChangeListener;

  private View previousButtonView;

  private View nextButtonView;

  @UiThread
  public SetupWizardActivity_ViewBinding(SetupWizardActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view has to be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupWizardActivity_ViewBinding(final SetupWizardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists; the description names both the field and the handler
    // so the error message points at both.
    view = Utils.findRequiredView(source, R.id.pager, "field 'viewPager' and method 'pageChanged'");
    target.viewPager = Utils.castView(view, R.id.pager, "field 'viewPager'", WizardViewPager.class);
    pagerView = view;
    pagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.pageChanged(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pagerPageChangeListener);
    view = Utils.findRequiredView(source, R.id.button_previous, "field 'buttonPrevious' and method 'onPreviousClicked'");
    target.buttonPrevious = Utils.castView(view, R.id.button_previous, "field 'buttonPrevious'", Button.class);
    previousButtonView = view;
    // The debouncing listener drops repeated clicks that arrive before the main thread has
    // processed the first one, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onNextClicked'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupWizardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching views that were
    // already released.
    this.target = null;

    target.viewPager = null;
    target.buttonPrevious = null;
    target.buttonNext = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pagerPageChangeListener);
    pagerPageChangeListener = null;
    pagerView = null;
    // The anonymous listeners capture the activity, so removing them from the buttons stops the
    // views from keeping the activity reachable.
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
