/*
 * Wires an AccountVerificationActivity to its layout: the constructor fills three view fields from
 * the given root and makes the cancel button call cancelVerificationProcess(), and unbind() clears
 * those fields and the listener. Every lookup is required, so a missing id or a wrong view type
 * throws during construction.
 */
package com.fenverex.timr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class AccountVerificationActivity_ViewBinding implements Unbinder {
  private AccountVerificationActivity target;

  /**
   * Held only so unbind() can detach the cancel listener; the activity has no field for this
   * button.
   */
  private View cancelButtonView;

  public AccountVerificationActivity_ViewBinding(AccountVerificationActivity target, View source) {
    this.target = target;

    target.progressAnimation = Utils.findRequiredViewAsType(source, R.id.progress_animation, "field 'progressAnimation'", ProgressBar.class);
    target.emailSentLabel = Utils.findRequiredViewAsType(source, R.id.textEmailMessage, "field 'emailSentLabel'", TextView.class);
    target.emailImageView = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'emailImageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_image_button, "method 'cancelVerificationProcess'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelVerificationProcess();
      }
    });
  }

  @Override
  public void unbind() {
    AccountVerificationActivity target = this.target;
    // A second unbind() throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressAnimation = null;
    target.emailSentLabel = null;
    target.emailImageView = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
