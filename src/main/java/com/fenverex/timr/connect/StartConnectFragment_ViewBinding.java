/*
 * Connects the views of a StartConnectFragment's layout to its fields and handler methods, and
 * detaches them again. The constructor looks up each view, stores it in the fragment, and wires
 * the identifier field's editor actions and text changes plus three button clicks to the fragment.
 * Views with listeners are also kept here, because unbind removes those listeners after clearing
 * the fragment's fields. unbind may be called once.
 */
package com.fenverex.timr.connect;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;

public class StartConnectFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private StartConnectFragment target;

  /**
   * Held so unbind can remove the editor-action listener and the text watcher from the identifier
   * field.
   */
  private View view7f0a00a7;

  /**
   * Stored because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view7f0a00a7TextWatcher;

  private View view7f0a00c0;

  private View view7f0a00d5;

  private View view7f0a0185;

  public StartConnectFragment_ViewBinding(final StartConnectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this view, and the description string names the
    // field and methods in that error.
    view = Utils.findRequiredView(source, R.id.edit_text_identifier, "field 'editTextIdentifier', method 'EditorActionInIdentifierField', and method 'onIdentifierTextChanged'");
    target.editTextIdentifier = Utils.castView(view, R.id.edit_text_identifier, "field 'editTextIdentifier'", EditText.class);
    view7f0a00a7 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's boolean is returned unchanged, so true marks the editor action as
        // handled.
        return target.EditorActionInIdentifierField(p0, p1, p2);
      }
    });
    view7f0a00a7TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded, with the text and its start, before and count values;
        // the other two callbacks do nothing.
        target.onIdentifierTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a00a7TextWatcher);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'progressIndicator'", ProgressBar.class);
    target.timrUrlValidImageView = Utils.findRequiredViewAsType(source, R.id.valid_image_view, "field 'timrUrlValidImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'onNextClick'");
    target.nextButton = Utils.castView(view, R.id.btn_next, "field 'nextButton'", Button.class);
    view7f0a00c0 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a double tap in the same pass calls onNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_timr_url_forgotten, "field 'buttonTimrUrlForgotten' and method 'onPasswordForgottenClick'");
    target.buttonTimrUrlForgotten = Utils.castView(view, R.id.button_timr_url_forgotten, "field 'buttonTimrUrlForgotten'", Button.class);
    view7f0a00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordForgottenClick();
      }
    });
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.message_textview, "field 'descriptionText'", TextView.class);
    // This button is bound only for its click handler, so the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.btn_prev, "method 'onPrevClick'");
    view7f0a0185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevClick();
      }
    });
  }

  @Override
  public void unbind() {
    StartConnectFragment target = this.target;
    // A second unbind finds target null and fails here instead of touching views that are already
    // detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the fragment from holding the old view hierarchy.
    target.editTextIdentifier = null;
    target.progressIndicator = null;
    target.timrUrlValidImageView = null;
    target.nextButton = null;
    target.buttonTimrUrlForgotten = null;
    target.descriptionText = null;

    ((TextView) view7f0a00a7).setOnEditorActionListener(null);
    ((TextView) view7f0a00a7).removeTextChangedListener(view7f0a00a7TextWatcher);
    view7f0a00a7TextWatcher = null;
    view7f0a00a7 = null;
    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
    view7f0a0185.setOnClickListener(null);
    view7f0a0185 = null;
  }
}
