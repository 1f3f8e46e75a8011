/*
 * Binds MoreFragment's version and name text views and connects seven tappable views, for
 * documentation, help, changelog, logged-in-as, settings, about and rate, each to its own fragment
 * method. Each tappable view is held in a private field so unbind can remove its listener. unbind
 * also nulls the two text fields and throws IllegalStateException if called again. Clicks go
 * through the debouncing base listener, which drops a click on any debounced view that arrives
 * before clicks are enabled again after the previous one, so a quick double tap runs a handler
 * once.
 */
package com.fenverex.timr.ui.status;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, where it is set to null; the null check in unbind depends on
   * it.
   */
  private MoreFragment target;

  /**
   * This field and the six below, in declaration order, hold the documentation, help, changelog,
   * logged-in-as, settings, about and rate views.
   */
  private View view2131361876;

  private View view2131361984;

  private View view2131362219;

  private View view2131362081;

  private View view2131362318;

  private View view2131361831;

  private View view2131362228;

  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // The version and name views are only stored on the fragment and get no listener, so unbind
    // just nulls these two fields.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Each lookup throws at bind time if its id is missing, with the method name from the
    // description in the message, so all seven ids must be in the layout.
    view = Utils.findRequiredView(source, R.id.documentation, "method 'documentationClicked$app_publicRelease'");
    view2131361876 = view;
    // Captures the final constructor parameter, so the listener keeps calling this fragment until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.documentationClicked$app_publicRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_help, "method 'getHelpClicked$app_publicRelease'");
    view2131361984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getHelpClicked$app_publicRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.changelog, "method 'showChangeLogDialog$app_publicRelease'");
    view2131362219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChangeLogDialog$app_publicRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_logged_in_as, "method 'loggedInAsClicked$app_publicRelease'");
    view2131362081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loggedInAsClicked$app_publicRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'settingsClicked$app_publicRelease'");
    view2131362318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsClicked$app_publicRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_about, "method 'aboutClicked$app_publicRelease'");
    view2131361831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClicked$app_publicRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate, "method 'rateClicked$app_publicRelease'");
    view2131362228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateClicked$app_publicRelease();
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // Guards against a second unbind, where the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.name = null;

    // Each listener is removed before its field is nulled, because the field is the only reference
    // this binding keeps to the view.
    view2131361876.setOnClickListener(null);
    view2131361876 = null;
    view2131361984.setOnClickListener(null);
    view2131361984 = null;
    view2131362219.setOnClickListener(null);
    view2131362219 = null;
    view2131362081.setOnClickListener(null);
    view2131362081 = null;
    view2131362318.setOnClickListener(null);
    view2131362318 = null;
    view2131361831.setOnClickListener(null);
    view2131361831 = null;
    view2131362228.setOnClickListener(null);
    view2131362228 = null;
  }
}
