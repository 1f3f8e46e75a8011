/*
 * Connects an AboutActivity to the views of its layout. The constructor looks up each view by id
 * from the given root, stores some of them in the activity's fields and attaches handlers that
 * call the activity's methods, and unbind() reverses all of it. Construct it once the layout is in
 * place, and call unbind() only once, because a second call throws. Only views that carry a
 * listener are also kept in this binder's own fields, so that unbind() can detach them.
 */
package com.fenverex.timr.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so unbind() can remove its click listener; the same view is also stored as the
   * activity's disableDiagnoseModeView.
   */
  private View disableDiagnoseModeLayout;

  private View sendDiagnoseInfoLayout;

  private View openSourceLicensesLayout;

  private View termsLayout;

  private View privacyLayout;

  private View imprintLayout;

  private View logoView;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
    View view;
    // One lookup serves both a field and a click method. The required lookup throws, naming both
    // of them, if the id is missing, and castView throws if the view is not a CardView.
    view = Utils.findRequiredView(source, R.id.layout_disable_diagnose_mode, "field 'disableDiagnoseModeView' and method 'disableDiagnoseMode'");
    target.disableDiagnoseModeView = Utils.castView(view, R.id.layout_disable_diagnose_mode, "field 'disableDiagnoseModeView'", CardView.class);
    disableDiagnoseModeLayout = view;
    // ButterKnife's debouncing listener, so taps in quick succession run disableDiagnoseMode()
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disableDiagnoseMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_send_diagnose_info, "field 'sendDiagnoseInfoView' and method 'sendDiagnoseInfo'");
    target.sendDiagnoseInfoView = Utils.castView(view, R.id.layout_send_diagnose_info, "field 'sendDiagnoseInfoView'", CardView.class);
    sendDiagnoseInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendDiagnoseInfo();
      }
    });
    target.diagnoseModeEnabled = Utils.findRequiredViewAsType(source, R.id.diagnoseModeEnabled, "field 'diagnoseModeEnabled'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_open_source_licenses, "method 'onOpenSourceLicencesClicked'");
    openSourceLicensesLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenSourceLicencesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_terms, "method 'showTerms'");
    termsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy, "method 'showPrivacyPolicy'");
    privacyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_imprint, "method 'showImprint'");
    imprintLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImprint();
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_logo, "method 'enabledDiagnoseMode'");
    logoView = view;
    // This is a long click, not a click. The activity's boolean result is returned as is, and true
    // marks the long press as consumed so that no ordinary click follows.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.enabledDiagnoseMode();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target was set to null by the first unbind(), so any later call fails here and the bindings
    // are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textVersion = null;
    target.disableDiagnoseModeView = null;
    target.sendDiagnoseInfoView = null;
    target.diagnoseModeEnabled = null;

    // Each anonymous listener holds the activity through the captured target, so removing the
    // listeners keeps the views from retaining the activity after unbind.
    disableDiagnoseModeLayout.setOnClickListener(null);
    disableDiagnoseModeLayout = null;
    sendDiagnoseInfoLayout.setOnClickListener(null);
    sendDiagnoseInfoLayout = null;
    openSourceLicensesLayout.setOnClickListener(null);
    openSourceLicensesLayout = null;
    termsLayout.setOnClickListener(null);
    termsLayout = null;
    privacyLayout.setOnClickListener(null);
    privacyLayout = null;
    imprintLayout.setOnClickListener(null);
    imprintLayout = null;
    logoView.setOnLongClickListener(null);
    logoView = null;
  }
}
