/*
 * Extends the info fragment binding with the web URL text and an info button. The parent
 * constructor binds the shared title, content and image first, then this one adds its own two
 * fields.
 */
package com.fenverex.timr.ui.info;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenverex.timr.R;

public final class TimrWebFragment_ViewBinding extends InfoFragment_ViewBinding {
  private TimrWebFragment target;

  public TimrWebFragment_ViewBinding(TimrWebFragment target, View source) {
    super(target, source);
    this.target = target;

    target.textTimrUrl = Utils.findRequiredViewAsType(source, R.id.textTimrUrl, "field 'textTimrUrl'", TextView.class);
    target.buttonInfo = Utils.findRequiredViewAsType(source, R.id.buttonInfo, "field 'buttonInfo'", Button.class);
  }

  @Override
  public void unbind() {
    TimrWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTimrUrl = null;
    target.buttonInfo = null;

    // Runs after this class clears its own fields. The parent keeps its own target reference, so
    // its double-unbind check still applies.
    super.unbind();
  }
}
