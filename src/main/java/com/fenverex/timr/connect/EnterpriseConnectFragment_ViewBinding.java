/*
 * ButterKnife binding for EnterpriseConnectFragment. The constructor finds three views in the
 * inflated layout, assigns them to the fragment's fields, and forwards editor actions from the
 * host field to EditorActionInPasswordField. unbind clears those fields and the listener and may
 * run only once; a second call throws IllegalStateException.
 */
package com.fenverex.timr.connect;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;

public class EnterpriseConnectFragment_ViewBinding implements Unbinder {
  private EnterpriseConnectFragment target;

  /**
   * Holds the host view so unbind can remove the editor listener set on it.
   */
  private View view7f0a0172;

  public EnterpriseConnectFragment_ViewBinding(EnterpriseConnectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.edit_text_host, "field 'editTextHost' and method 'EditorActionInPasswordField'");
    target.editTextHost = Utils.castView(view, R.id.edit_text_host, "field 'editTextHost'", TextInputEditText.class);
    view7f0a0172 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.EditorActionInPasswordField(p0, p1, p2);
      }
    });
    target.checkBoxEnterpriseSecure = Utils.findRequiredViewAsType(source, R.id.checkbox_secure, "field 'checkBoxEnterpriseSecure'", AppCompatCheckBox.class);
    target.editTextIdentifier = Utils.findRequiredViewAsType(source, R.id.edit_text_identifier, "field 'editTextIdentifier'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    EnterpriseConnectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextHost = null;
    target.checkBoxEnterpriseSecure = null;
    target.editTextIdentifier = null;

    ((TextView) view7f0a0172).setOnEditorActionListener(null);
    view7f0a0172 = null;
  }
}
