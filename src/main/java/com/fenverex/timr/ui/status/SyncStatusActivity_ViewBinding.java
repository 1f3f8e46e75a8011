/*
 * Binds views found in a source view into the fields of a SyncStatusActivity, and wires the
 * synchronize button's clicks to the activity's synchronize method. unbind reverses this by
 * nulling those fields and removing the click listener. The constructor must run before unbind,
 * and unbind can succeed only once because it clears the stored target.
 */
package com.fenverex.timr.ui.status;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class SyncStatusActivity_ViewBinding implements Unbinder {
  private SyncStatusActivity target;

  /**
   * Keeps the synchronize button so that unbind can detach its click listener after the target's
   * fields are cleared.
   */
  private View view2131296362;

  public SyncStatusActivity_ViewBinding(final SyncStatusActivity target, View source) {
    this.target = target;

    View view;
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.lastSyncDate = Utils.findRequiredViewAsType(source, R.id.lastSyncDate, "field 'lastSyncDate'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    view = Utils.findRequiredView(source, R.id.buttonSynchronize, "field 'buttonSynchronize' and method 'synchronize'");
    target.buttonSynchronize = Utils.castView(view, R.id.buttonSynchronize, "field 'buttonSynchronize'", Button.class);
    view2131296362 = view;
    // A debouncing listener is used so that rapid repeated taps do not each trigger a separate
    // synchronize call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.synchronize();
      }
    });
  }

  @Override
  public void unbind() {
    SyncStatusActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.lastSyncDate = null;
    target.progressBar = null;
    target.buttonSynchronize = null;

    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
